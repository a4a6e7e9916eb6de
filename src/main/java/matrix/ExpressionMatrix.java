/*
 * Specialises the generic matrix to Classification cells. The base constructors call back into
 * zero and createData to fill storage, minor, transpose and addOrSubtract take their blank results
 * from createMatrix, and multiply wraps its finished array through fromData.
 */
package matrix;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ExpressionMatrix extends Matrix<Classification> {
    @Override
    @NotNull
    public Classification zero() {
        return Classification.Companion.zero();
    }

    @Override
    @NotNull
    public Classification[][] createData(int rows, int cols) {
        Classification[][] clsArr = new Classification[rows][];
        for (int i = 0; i < rows; i++) {
            Classification[] classificationArr = new Classification[cols];
            for (int i2 = 0; i2 < cols; i2++) {
                classificationArr[i2] = zero();
            }
            clsArr[i] = classificationArr;
        }
        return clsArr;
    }

    @Override
    @NotNull
    public Matrix<Classification> fromData(@NotNull Classification[][] clsArr) {
        Intrinsics.checkParameterIsNotNull(clsArr, "data");
        // The array is wrapped as is; the base constructor stores the reference and reads the
        // column count from its first row.
        return new ExpressionMatrix(clsArr);
    }

    @Override
    @NotNull
    public Matrix<Classification> createMatrix(int rows, int cols) {
        // An empty list gives fromStrings nothing to parse, so the result keeps the zero cells
        // that createData put in.
        return Matrix.Companion.fromStrings(rows, cols, CollectionsKt.emptyList());
    }

    public ExpressionMatrix(int rows, int cols) {
        super(rows, cols);
    }

    // the superclass constructor checks data for null
    public ExpressionMatrix(@NotNull Classification[][] clsArr) {
        super(clsArr);
    }
}
