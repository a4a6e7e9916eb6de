/*
 * Generic dense matrix over Field cells, with subclasses supplying the zero element and the
 * storage through createData, createMatrix and fromData. Operations such as minor, transpose and
 * addOrSubtract write into a fresh matrix from createMatrix with setCell, while multiply fills a
 * raw array and wraps it with fromData. The toLatex family turns the grid into a parenthesised
 * table string from lists of Position values naming cells to colour red or green; Position
 * compares by row and column, so list lookups find equal positions. MatrixFactory builds
 * ExpressionMatrix instances from strings or as an identity.
 */
package matrix;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Matrix<T extends Field<T>> {
    /**
     * Start value for each sum in multiply, fetched once from the subclass at construction.
     */
    @NotNull
    private final T zero;
    private final int rows;
    private final int cols;
    @NotNull
    private final T[][] data;

    @NotNull
    public static final MatrixFactory Companion = new MatrixFactory(null);

    public static final class MatrixFactory {
        private MatrixFactory() {
        }

        @NotNull
        public final ExpressionMatrix fromStrings(int rows, int columns, @NotNull List<String> matrix) {
            Intrinsics.checkParameterIsNotNull(matrix, "matrix");
            ExpressionMatrix expressionMatrix = new ExpressionMatrix(rows, columns);
            // A list of any other size is ignored without error, so every cell keeps the zero that
            // createData gave it.
            if (matrix.size() == rows * columns) {
                // the list holds the cells row by row
                int index = 0;
                int i = 0;
                while (i < rows) {
                    for (int i2 = 0; i2 < columns; i2++) {
                        // An entry containing a period goes through Double.parseDouble to
                        // Classification's numeric constructor, anything else to its String
                        // constructor; for 2x2 input [a, b, 1.5, d] the value 1.5 lands at (1,0).
                        // A malformed number such as 1.2.3 makes parseDouble throw
                        // NumberFormatException.
                        expressionMatrix.setCell(i, i2, StringsKt.contains(matrix.get(index), '.', false) ? new Classification(Double.parseDouble(matrix.get(index))) : new Classification(matrix.get(index)));
                        index++;
                    }
                    i++;
                }
            }
            return expressionMatrix;
        }

        @NotNull
        public final ExpressionMatrix identity(int rows, int cols) {
            ExpressionMatrix expressionMatrix = new ExpressionMatrix(rows, cols);
            for (int i = 0; i < rows; i++) {
                for (int i2 = 0; i2 < cols; i2++) {
                    Classification cell;
                    // Ones go where i == i2 even if the shape is not square, so a 2x3 call gets
                    // ones at (0,0) and (1,1) and zeros elsewhere.
                    if (i == i2) {
                        cell = Classification.Companion.one();
                    } else {
                        cell = Classification.Companion.zero();
                    }
                    expressionMatrix.setCell(i, i2, cell);
                }
            }
            return expressionMatrix;
        }

        public MatrixFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public abstract Matrix<T> createMatrix(int rows, int cols);

    @NotNull
    public abstract T[][] createData(int rows, int cols);

    @NotNull
    public abstract Matrix<T> fromData(@NotNull T[][] data);

    @NotNull
    public abstract T zero();

    public Matrix(int rows, int cols) {
        // zero() and createData run inside the base constructor, before any subclass field
        // initialiser, so overrides must not read subclass state.
        this.zero = zero();
        this.rows = rows;
        this.cols = cols;
        this.data = createData(this.rows, this.cols);
    }

    public Matrix(@NotNull T[][] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.zero = zero();
        // The caller's array is kept, not copied, so later writes through either reference are
        // shared.
        this.data = data;
        this.rows = this.data.length;
        // An empty outer array throws ArrayIndexOutOfBoundsException here, and the column count is
        // taken from the first row alone.
        this.cols = this.data[0].length;
    }

    @NotNull
    public final T[][] getData() {
        return this.data;
    }

    public final int getRows() {
        return this.rows;
    }

    public final int getColumns() {
        return this.cols;
    }

    @Nullable
    public final T[] getRow(int rowNumber) {
        return this.data[rowNumber];
    }

    public final void setRow(int rowNumber, @NotNull T[] row1) {
        Intrinsics.checkParameterIsNotNull(row1, "row1");
        this.data[rowNumber] = row1;
    }

    public final void setCell(int rowNumber, int colNumber, @NotNull T vall) {
        Intrinsics.checkParameterIsNotNull(vall, "vall");
        this.data[rowNumber][colNumber] = vall;
    }

    /**
     * Drops one row and one column. Kept cells fill the result in reading order: targetRow and
     * written track the target row and how many cells are written into it. For a 3x3 without row 0 and column 1,
     * cells (1,0),(1,2),(2,0),(2,2) land at (0,0),(0,1),(1,0),(1,1).
     */
    @NotNull
    public final Matrix<T> minor(int rowNumber, int colNumber) {
        // A 1x1 matrix gives a 0x0 result and every cell is skipped. If rowNumber or colNumber
        // lies outside the matrix, more cells are kept than the result holds, and setCell throws
        // once targetRow passes its last row.
        Matrix<T> result = createMatrix(this.rows - 1, this.cols - 1);
        int minorCols = this.cols - 1;
        int row = 0;
        int targetRow = 0;
        int written = 0;
        for (T[] cells : this.data) {
            int col = 0;
            for (T field : cells) {
                if (!(row == rowNumber || col == colNumber)) {
                    // a full row of the minor is written, go on with the next one
                    if (written == minorCols) {
                        targetRow++;
                        written = 0;
                    }
                    // written is raised before setCell, so the cell goes to column written - 1,
                    // which is 0 for the first cell of each target row.
                    written++;
                    result.setCell(targetRow, written - 1, field);
                }
                col++;
            }
            row++;
        }
        return result;
    }

    @NotNull
    public final Matrix<T> multiply(@NotNull Matrix<T> m) {
        Intrinsics.checkParameterIsNotNull(m, "m");
        // Row-by-column product sized rows x m.columns; the inner sum runs over this.cols, so m
        // needs at least that many rows.
        int columns = m.getColumns();
        T[][] product = createData(this.rows, columns);
        int row = 0;
        while (row < this.rows) {
            T[] rowA = this.data[row];
            T[] rowProduct = product[row];
            for (int col = 0; col < columns; col++) {
                // Each sum starts from the cached zero and adds products for k = 0 upward, e.g.
                // row [1, 2] times column [3, 4] gives 0 + 3 + 8 = 11.
                T field = zero;
                for (int k = 0; k < this.cols; k++) {
                    field = field.add(rowA[k].multiply(m.data[k][col]));
                }
                rowProduct[col] = field;
            }
            row++;
        }
        // fromData wraps the freshly built array, so the result shares no row arrays with either
        // operand.
        return fromData(product);
    }

    @NotNull
    public final Matrix<T> transpose() {
        Matrix<T> result = createMatrix(this.cols, this.rows);
        for (int i = 0; i < this.rows; i++) {
            for (int i2 = 0; i2 < this.cols; i2++) {
                // Cell (i, i2) moves to (i2, i); a 2x3 matrix becomes 3x2.
                result.setCell(i2, i, this.data[i][i2]);
            }
        }
        return result;
    }

    @NotNull
    public final Matrix<T> addOrSubtract(boolean add, @NotNull Matrix<T> b) {
        Intrinsics.checkParameterIsNotNull(b, "b");
        Matrix<T> result = createMatrix(this.rows, this.cols);
        for (int i = 0; i < this.rows; i++) {
            for (int i2 = 0; i2 < this.cols; i2++) {
                T t;
                if (add) {
                    // b is indexed with this matrix's bounds, so it must be at least as large;
                    // subtract computes this minus b, in that order.
                    t = this.data[i][i2].add(b.data[i][i2]);
                } else {
                    t = this.data[i][i2].subtract(b.data[i][i2]);
                }
                result.setCell(i, i2, t);
            }
        }
        return result;
    }

    @NotNull
    public final String toLatexPlain() {
        // -1 for both leaves both colour lists empty, so no cell is marked.
        return toLatexHighlight(-1, -1);
    }

    @NotNull
    public final String toLatexCell(int rowNumber, int colNumber) {
        // The single cell goes in the red list; the green list is empty.
        return toLatex(CollectionsKt.listOf(new Position(rowNumber, colNumber)), CollectionsKt.emptyList());
    }

    /**
     * Both arguments name rows: row redRow goes red and row greenRow goes green, each over this
     * matrix's column count. -1 leaves that list empty.
     */
    @NotNull
    public final String toLatexLines(int redRow, int greenRow) {
        Iterable<Integer> iterable;
        List<Position> list;
        List<Position> map;
        if (redRow != -1) {
            // One position per column of this matrix: redRow 1 on a 3-column matrix lists (1,0),
            // (1,1) and (1,2).
            iterable = RangesKt.until(0, cols);
            List<Position> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(new Position(redRow, ((IntIterator) it).nextInt()));
            }
            list = arrayList;
        } else {
            list = CollectionsKt.emptyList();
        }
        if (greenRow != -1) {
            iterable = RangesKt.until(0, cols);
            List<Position> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new Position(greenRow, ((IntIterator) it2).nextInt()));
            }
            map = arrayList2;
        } else {
            map = CollectionsKt.emptyList();
        }
        return toLatex(list, map);
    }

    @NotNull
    public final String toLatexHighlight(int rowNumber, int colNumber) {
        Iterable<Integer> iterable;
        List<Position> list;
        List<Position> map;
        // Red covers every cell of rowNumber and green every cell of colNumber; their crossing
        // cell ends up red, since toLatex tests the red list first.
        if (rowNumber != -1) {
            iterable = RangesKt.until(0, cols);
            List<Position> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(new Position(rowNumber, ((IntIterator) it).nextInt()));
            }
            list = arrayList;
        } else {
            list = CollectionsKt.emptyList();
        }
        if (colNumber != -1) {
            iterable = RangesKt.until(0, rows);
            List<Position> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new Position(((IntIterator) it2).nextInt(), colNumber));
            }
            map = arrayList2;
        } else {
            map = CollectionsKt.emptyList();
        }
        return toLatex(list, map);
    }

    @NotNull
    public final String toLatex(@NotNull List<Position> coordRed, @NotNull List<Position> coordGreen) {
        Intrinsics.checkParameterIsNotNull(coordRed, "coordRed");
        Intrinsics.checkParameterIsNotNull(coordGreen, "coordGreen");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(\\table");
        int length = this.data.length;
        int i = 0;
        // A space precedes each cell, commas separate cells and semicolons separate rows, so an
        // unmarked 2x2 whose cells print as 1, 2, 3, 4 gives (\table 1, 2; 3, 4).
        for (Field[] fieldArr : data) {
            int i2 = length - 1;
            int length2 = fieldArr.length - 1;
            int i3 = i + 1;
            int i4 = 0;
            for (Field field : fieldArr) {
                int i5 = i4 + 1;
                stringBuilder.append(" ");
                // Membership is a linear scan using Position.equals, so each cell costs time
                // proportional to the list lengths.
                if (coordRed.contains(new Position(i, i4))) {
                    stringBuilder.append("\\cl\"myclass\" {" + field.toString() + "}");
                } else if (coordGreen.contains(new Position(i, i4))) {
                    stringBuilder.append("\\cl\"myclass3\" {" + field.toString() + "}");
                } else {
                    stringBuilder.append(field.toString());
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
        stringBuilder = stringBuilder.append(")");
        String stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder2, "strBuilder.toString()");
        return stringBuilder2;
    }

    @NotNull
    public final String toLatexRows(@NotNull List<Integer> highRows) {
        Intrinsics.checkParameterIsNotNull(highRows, "highRows");
        List<Position> arrayList = new ArrayList<>();
        // Each listed row expands to all its columns in the red list; duplicates or rows outside
        // the matrix cause no errors, since toLatex only tests membership.
        for (int intValue : highRows) {
            Iterator it = RangesKt.until(0, this.cols).iterator();
            while (it.hasNext()) {
                int col = ((IntIterator) it).nextInt();
                arrayList.add(new Position(intValue, col));
            }
        }
        return toLatex(arrayList, CollectionsKt.emptyList());
    }

    @NotNull
    public final String toLatexWithBlank(int rowNumber, int colNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        // Vertical bars enclose this form, and no colour classes are written.
        stringBuilder.append("|\\table");
        int length = this.data.length;
        int i = 0;
        for (Field[] fieldArr : data) {
            int i2 = length - 1;
            int length2 = fieldArr.length - 1;
            int i3 = i + 1;
            int i4 = 0;
            for (Field field : fieldArr) {
                int i5 = i4 + 1;
                stringBuilder.append(" ");
                // Every cell in rowNumber or colNumber prints as a blank square, so (0, 1) on a
                // 3x3 matrix leaves only the four values that minor(0, 1) would keep.
                stringBuilder.append(i == rowNumber || i4 == colNumber ? "□" : field.toString());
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
        stringBuilder = stringBuilder.append("|");
        String stringBuilder3 = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder3, "strBuilder.toString()");
        return stringBuilder3;
    }

    /**
     * Mutable row-and-column pair used as the lookup key of the colour lists; equals and hashCode
     * both use row and col.
     */
    public static final class Position {
        private int row;
        private int col;

        public Position(int row, int col) {
            this.row = row;
            this.col = col;
        }

        public final int getRow() {
            return this.row;
        }

        public final void setRow(int row) {
            this.row = row;
        }

        public final int getCol() {
            return this.col;
        }

        public final void setCol(int col) {
            this.col = col;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Position)) {
                return false;
            }
            Position position = (Position) obj;
            return this.row == position.row && this.col == position.col;
        }

        @Override
        public int hashCode() {
            // Agrees with equals; (1, 2) hashes to 33.
            return (this.row * 31) + col;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('(');
            stringBuilder.append(this.row);
            stringBuilder.append(", ");
            stringBuilder.append(this.col);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }

        @NotNull
        public final Position copy(int row, int col) {
            return new Position(row, col);
        }
    }
}
