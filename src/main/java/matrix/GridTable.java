/*
 * Holds a fixed rows-by-cols grid of untyped cells that start as null and are filled by callers
 * writing into the array getCells returns. It renders the grid as a parenthesised table string,
 * with commas between cells and semicolons between rows. Null cells render as a marked zero, and
 * one chosen non-null cell is wrapped in a highlight class.
 */
package matrix;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GridTable<T extends Field<T>> {
    private final int rows;
    private final int cols;
    @NotNull
    private final Object[][] cells;

    public GridTable(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        Object[][] objArr = new Object[this.rows][];
        for (int i2 = 0; i2 < this.rows; i2++) {
            objArr[i2] = new Object[this.cols];
        }
        this.cells = objArr;
    }

    @NotNull
    public final Object[][] getCells() {
        return this.cells;
    }

    @NotNull
    public final String toLatex(int rowNumber, int colNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(\\table");
        int length = this.cells.length;
        int i = 0;
        for (Object[] objArr : cells) {
            // i2 is the last row index; every row but that one is followed by a semicolon.
            int i2 = length - 1;
            int length2 = objArr.length - 1;
            int i3 = i + 1;
            int i4 = 0;
            for (Object obj : objArr) {
                int i5 = i4 + 1;
                stringBuilder.append(" ");
                if (obj == null) {
                    // empty cells are shown as a marked zero
                    stringBuilder.append("\\cl\"myclass2\" {0}");
                } else if (colNumber == i4 && rowNumber == i) {
                    // Reached only for non-null cells, so an empty cell at the chosen position
                    // stays a marked zero; -1 for either coordinate highlights nothing.
                    stringBuilder.append("\\cl\"myclass3\" {" + obj.toString() + "}");
                } else {
                    stringBuilder.append(obj.toString());
                }
                if (length2 != i4) {
                    stringBuilder.append(",");
                }
                i4 = i5;
            }
            if (i2 != i) {
                stringBuilder.append(";");
            }
            i = i3;
        }
        String stringBuilder4 = stringBuilder.append(")").toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder4, "strBuilder.toString()");
        return stringBuilder4;
    }
}
