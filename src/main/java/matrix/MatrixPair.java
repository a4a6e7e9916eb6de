/*
 * Renders two matrices side by side as one augmented table string, with a divider after the first
 * matrix's last column, and colours cells red or green by position in the combined grid. The
 * highlight helpers build Position lists whose column indices run across both widths and hand them
 * to toLatex. toLatex joins each row of the first matrix with the same row of the second before
 * formatting. Rows are counted from the first matrix, so the second must have at least as many
 * rows.
 */
package matrix;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import matrix.Matrix.Position;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatrixPair<T extends Field<T>> {
    @NotNull
    private final Matrix<T> first;
    @NotNull
    private final Matrix<T> second;

    @NotNull
    public final Matrix<T> getFirst() {
        return this.first;
    }

    @NotNull
    public final Matrix<T> getSecond() {
        return this.second;
    }

    /**
     * Both matrices are stored by reference; their sizes are not compared here, and toLatex relies
     * on the second having at least as many rows as the first.
     */
    public MatrixPair(@NotNull Matrix<T> matrix, @NotNull Matrix<T> matrix2) {
        Intrinsics.checkParameterIsNotNull(matrix, "firstMatrix");
        Intrinsics.checkParameterIsNotNull(matrix2, "secondMatrix");
        this.first = matrix;
        this.second = matrix2;
    }

    /**
     * Row rowNumber goes red across both matrices' combined width and column colNumber goes green.
     * The green list spans first plus second row counts, more rows than are displayed; the extra
     * positions simply never match.
     */
    @NotNull
    public final String toLatexCross(int rowNumber, int colNumber) {
        Iterable<Integer> iterable;
        List<Position> list;
        List<Position> list2;
        if (rowNumber != -1) {
            // Red positions cover the combined width, so a 2-column and a 1-column matrix give
            // three positions for rowNumber.
            iterable = RangesKt.until(0, this.first.getColumns() + this.second.getColumns());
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
            iterable = RangesKt.until(0, this.first.getRows() + this.second.getRows());
            List<Position> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new Position(((IntIterator) it2).nextInt(), colNumber));
            }
            list2 = arrayList2;
        } else {
            list2 = CollectionsKt.emptyList();
        }
        return toLatex(list, list2);
    }

    @NotNull
    public final String toLatexCell(int rowNumber, int colNumber) {
        // Column indices count across both matrices, so column first.getColumns() names the first
        // cell of the second matrix.
        return toLatex(CollectionsKt.listOf(new Position(rowNumber, colNumber)), CollectionsKt.emptyList());
    }

    /**
     * Row redRow goes red over the combined width. The green list also names a row, greenRow, over
     * as many columns as both row counts add up to. -1 leaves either list empty.
     */
    @NotNull
    public final String toLatexHighlight(int redRow, int greenRow) {
        Iterable<Integer> iterable;
        List<Position> list;
        List<Position> list2;
        if (redRow != -1) {
            iterable = RangesKt.until(0, this.first.getColumns() + this.second.getColumns());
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
            iterable = RangesKt.until(0, this.first.getRows() + this.second.getRows());
            List<Position> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                arrayList2.add(new Position(greenRow, ((IntIterator) it2).nextInt()));
            }
            list2 = arrayList2;
        } else {
            list2 = CollectionsKt.emptyList();
        }
        return toLatex(list, list2);
    }

    @NotNull
    public final String toLatex(@NotNull List<Position> coordRed, @NotNull List<Position> coordGreen) {
        Intrinsics.checkParameterIsNotNull(coordRed, "coordRed");
        Intrinsics.checkParameterIsNotNull(coordGreen, "coordGreen");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(\\table");
        T[][] data = this.first.getData();
        // each row of the first matrix is joined with the same row of the second one
        final List<T[]> arrayList2 = new ArrayList<>(data.length);
        int i = 0;
        for (T[] fieldArr : data) {
            // ArraysKt.plus returns a new array with the second row's cells after the first's,
            // e.g. [1, 2] and [5] give [1, 2, 5]; a second matrix with fewer rows throws
            // ArrayIndexOutOfBoundsException here.
            arrayList2.add(ArraysKt.plus(fieldArr, this.second.getData()[i]));
            i++;
        }
        final List<T[]> collection = arrayList2;
        Iterator<T[]> it = collection.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            // i2 counts up from zero, so this overflow guard only fires if the index wraps past
            // Integer.MAX_VALUE.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Field[] fieldArr2 = (Field[]) next;
            // i is reused as the last index of the joined row; no comma follows that cell.
            i = fieldArr2.length - 1;
            // i4 is 1 only on the last row, which gets no trailing semicolon.
            int i4 = collection.size() - 1 == i2 ? 1 : 0;
            int i5 = 0;
            for (Field field : fieldArr2) {
                int i6 = i5 + 1;
                stringBuilder.append(" ");
                // Positions are matched in combined coordinates, and red is tested before green,
                // so a cell in both lists turns red.
                if (coordRed.contains(new Position(i2, i5))) {
                    stringBuilder.append("\\cl\"myclass\" {" + field.toString() + "}");
                } else if (coordGreen.contains(new Position(i2, i5))) {
                    stringBuilder.append("\\cl\"myclass3\" {" + field.toString() + "}");
                } else {
                    stringBuilder.append(field.toString());
                }
                if (i != i5) {
                    stringBuilder.append(",");
                }
                // divider between the two matrices
                if (i5 == this.first.getColumns() - 1) {
                    // The bar comes after that cell's own comma and carries a comma of its own, so
                    // with a 2-column first matrix the row [1, 2, 5] prints as 1, 2,∣, 5.
                    stringBuilder.append("∣,");
                }
                i5 = i6;
            }
            if (i4 == 0) {
                stringBuilder.append(";");
            }
            i2 = i3;
        }
        stringBuilder = stringBuilder.append(")");
        String stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder2, "strBuilder.toString()");
        return stringBuilder2;
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
