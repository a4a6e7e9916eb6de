/*
 * Writes a step-by-step HTML walkthrough of row-reducing one matrix, using LaTeX between $$ marks
 * and text from a TextCatalog. It changes that matrix in place through swapRows, scaleRow and
 * addScaledRow. render writes the starting matrix and hands off to renderSteps. renderSteps first
 * moves all-zero rows down, then walks the columns: it finds a pivot, swaps it up to the next row
 * without a pivot, scales it and clears the entries below it. With complete false it also clears
 * the entries above each pivot and ends by showing the reduced matrix; with complete true it stops
 * once rowsBelowAllZero holds and ends by counting the non-zero rows.
 */
package matrix.echelon;

import matrix.Classification;
import matrix.Field;
import matrix.Matrix;
import matrix.Scalar;
import matrix.elimination.GaussianEliminationKt;
import matrix.localization.TextCatalog;
import matrix.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public final class EchelonRenderer<T extends Field<T>> {
    /**
     * The caller's matrix itself, not a copy, so every swap, scale and row addition below changes
     * the caller's data.
     */
    private final Matrix<T> matrix;
    private final TextCatalog messages;
    /**
     * Never cleared in this class, so each call to render or renderSteps adds to what earlier
     * calls wrote.
     */
    private final StringBuilder html;
    /**
     * True until the first detailed row combination is written; while it is true, the general rule
     * b_j = ka_j + b_j is printed ahead of the worked terms. renderSteps sets it back to true each
     * time it starts.
     */
    private boolean combineFirst;

    public EchelonRenderer(Matrix<T> matr, TextCatalog context) {
        this.matrix = matr;
        this.messages = context;
        this.html = new StringBuilder();
    }

    /**
     * complete adds the echelon1 paragraph here and is passed unchanged to renderSteps, where it
     * chooses between the two kinds of reduction and the two endings.
     */
    public final String render(boolean complete) {
        this.html.append("$$ A = ");
        this.html.append(this.matrix.toLatexHighlight(-1, -1));
        this.html.append("$$");
        if (complete) {
            this.html.append("<p>");
            this.html.append(this.messages.getString("echelon1"));
            this.html.append("</p>");
        }
        renderSteps(complete);
        return this.html.toString();
    }

    // Among the rows from 'from' on with fewer leading zeros than 'row', picks the first one
    // whose first entry has the smallest magnitude; null if there is none.
    private Integer findSwapRow(int from, int row) {
        Integer best = null;
        double bestAbs = 0;
        int rows = this.matrix.getRows();
        for (int candidate = from; candidate < rows; candidate++) {
            if (ArrayUtils.leadingZeroCount(this.matrix.getRow(candidate)) < ArrayUtils.leadingZeroCount(this.matrix.getRow(row))) {
                double abs = Math.abs(this.matrix.getRow(candidate)[0].getValue());
                // The comparison is strict, so on equal magnitudes the earlier row is kept: with
                // first entries -2 and 2, the row holding -2 stays the choice.
                if (best == null || Double.compare(bestAbs, abs) > 0) {
                    best = candidate;
                    bestAbs = abs;
                }
            }
        }
        return best;
    }

    /**
     * Can be called without render, in which case the starting matrix and the echelon1 paragraph
     * are not written first.
     */
    public final void renderSteps(boolean complete) {
        this.combineFirst = true;
        boolean swapIntro = false;
        int endRow = this.matrix.getRows();
        //fix zero rows
        for (int row = 0; row < endRow; row++) {
            // Phase one: a row with leading zeros gets a row with fewer leading zeros swapped up
            // into its place. An all-zero row with rowsBelowAllZero false takes the else branch
            // and is swapped with the bottom-most non-zero row.
            if (!(ArrayUtils.isAllZero(this.matrix.getRow(row))) || GaussianEliminationKt.rowsBelowAllZero(this.matrix, row)) {
                if (ArrayUtils.leadingZeroCount(this.matrix.getRow(row)) > 0 && !GaussianEliminationKt.rowsBelowAllZero(this.matrix, row)) {
                    Integer swapRow = findSwapRow(row + 1, row);
                    if (swapRow != null) {
                        this.html.append("<p>");
                        this.html.append(this.messages.formatString("echelon6", new Object[]{Integer.valueOf(row + 1), Integer.valueOf(swapRow.intValue() + 1)}));
                        this.html.append("</p>");
                        GaussianEliminationKt.swapRows(this.matrix, new Matrix.Position(row, -1), new Matrix.Position(swapRow.intValue(), -1));
                    }
                }
            } else {
                // swapIntro makes echelon27 appear once per renderSteps call, before the first
                // zero-row swap.
                if (!swapIntro) {
                    this.html.append("<p>");
                    this.html.append(this.messages.getString("echelon27"));
                    this.html.append("</p>");
                    swapIntro = true;
                }
                T[][] data = this.matrix.getData();
                int lastNonZero = -1;
                // lastNonZero ends holding the index of the bottom-most row that is not all zero.
                // Such a row lies below row here, so the swap sends the zero row down.
                for (int j = data.length - 1; j >= 0; j--) {
                    if (!(ArrayUtils.isAllZero(data[j]))) {
                        lastNonZero = j;
                        break;
                    }
                }
                this.html.append("<p>");
                this.html.append(this.messages.formatString("echelon6", new Object[]{Integer.valueOf(row + 1), Integer.valueOf(lastNonZero + 1)}));
                this.html.append("</p>");
                this.html.append("$$");
                // Shows the two rows about to trade places; the full matrix after the swap follows
                // the swap itself.
                this.html.append(this.matrix.toLatexLines(row, lastNonZero));
                this.html.append("$$");
                // With rows [0 0], [1 2], [0 0], row index 0 is all zero, lastNonZero is 1, and
                // the swap gives [1 2], [0 0], [0 0].
                GaussianEliminationKt.swapRows(this.matrix, new Matrix.Position(row, -1), new Matrix.Position(lastNonZero, -1));
                this.html.append("$$");
                this.html.append(this.matrix.toLatexHighlight(-1, -1));
                this.html.append("$$");
            }
        }
        // cursor.row is where the pivot search starts. pivotRow counts the pivots placed so far and
        // is the row the next pivot is moved to.
        Matrix.Position cursor = new Matrix.Position(0, 0);
        int pivotRow = 0;
        int endCol = this.matrix.getColumns();
        // col only counts passes; the column actually searched is carried in pivotCandidate and
        // can run ahead of col when columns are skipped.
        for (int col = 0; col < endCol; col++) {
            int endRow3 = this.matrix.getRows();
            // Before each pivot search, rows from index col down are reordered the same way as in
            // phase one. Each swap is announced with echelon6 but is not followed by a matrix
            // display.
            for (int r = col; r < endRow3; r++) {
                if (ArrayUtils.leadingZeroCount(this.matrix.getRow(r)) > 0 && !GaussianEliminationKt.rowsBelowAllZero(this.matrix, r)) {
                    Integer swapRow = findSwapRow(r + 1, r);
                    if (swapRow != null) {
                        this.html.append("<p>");
                        this.html.append(this.messages.formatString("echelon6", new Object[]{Integer.valueOf(r + 1), Integer.valueOf(swapRow.intValue() + 1)}));
                        this.html.append("</p>");
                        GaussianEliminationKt.swapRows(this.matrix, new Matrix.Position(r, -1), new Matrix.Position(swapRow.intValue(), -1));
                    }
                }
            }
            Matrix.Position pivotCandidate = new Matrix.Position(cursor.getRow(), col);
            if (col == 0) {
                this.html.append("<p>");
                this.html.append(this.messages.getString("echelon2_first"));
                this.html.append(" ");
                this.html.append(this.messages.getString("echelon3_first"));
                this.html.append("</p>");
            }
            int endCol2 = this.matrix.getColumns();
            // Moves pivotCandidate right while isColumnZero reports true for it. setCol runs after
            // the test, so each newly set column is tested on the following pass.
            for (int nextCol = col; nextCol < endCol2; nextCol++) {
                if (!(GaussianEliminationKt.isColumnZero(this.matrix, pivotCandidate))) {
                    break;
                }
                pivotCandidate.setCol(nextCol);
            }

            // findPivotRow turns the candidate into the pivot position; a row at or past the row
            // count means no pivot is left, and that ends the column walk.
            cursor = GaussianEliminationKt.findPivotRow(this.matrix, pivotCandidate);
            if (cursor.getRow() >= this.matrix.getRows()) {
                break;
            }
            // T can be either entry type, so every test against zero or one checks both
            // Classification's and Scalar's constants.
            if (!GaussianEliminationKt.getEntry(this.matrix, cursor).equals(Classification.Companion.zero()) && !GaussianEliminationKt.getEntry(this.matrix, cursor).equals(Scalar.Companion.zero())) {
                this.html.append("<p>");
                if (col != 0) {
                    this.html.append(this.messages.getString("echelon3"));
                    this.html.append(" ");
                }

                // The pivot's value is wrapped in $ for inline LaTeX, and its row and column are
                // shown 1-based like every index in the messages.
                this.html.append(this.messages.formatString("echelon4", new Object[]{"$" + this.matrix.getData()[cursor.getRow()][cursor.getCol()].toString() + "$", Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(cursor.getCol() + 1)}));
                this.html.append("</p>");
                this.html.append("$$");
                this.html.append(this.matrix.toLatexCell(cursor.getRow(), cursor.getCol()));
                this.html.append("$$");
                // Moves the pivot up to pivotRow, the first row that has no pivot yet.
                if (cursor.getRow() != pivotRow) {
                    this.html.append("<p>");
                    this.html.append(this.messages.getString("echelon5"));
                    this.html.append(" ");
                    this.html.append(this.messages.formatString("echelon6", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(pivotRow + 1)}));
                    this.html.append("</p>");
                    this.html.append("$$");
                    this.html.append(this.matrix.toLatexLines(cursor.getRow(), pivotRow));
                    this.html.append("$$");
                    GaussianEliminationKt.swapRows(this.matrix, new Matrix.Position(pivotRow, cursor.getCol()), cursor);
                    this.html.append(this.messages.getString("echelon8"));
                    this.html.append("$$");
                    this.html.append(this.matrix.toLatexHighlight(-1, -1));
                    this.html.append("$$");
                }
                // Multiplying the row by the inverse turns the pivot into one; a pivot of 4 gives
                // a coefficient of 1/4 in T's arithmetic. When the pivot is already one, only a
                // message is written: echelon24 if rowsBelowAllZero holds, otherwise echelon10.
                if (!GaussianEliminationKt.getEntry(this.matrix, cursor).equals(Classification.Companion.one()) && !GaussianEliminationKt.getEntry(this.matrix, cursor).equals(Scalar.Companion.one())) {
                    T rowCoef1 = GaussianEliminationKt.getEntry(this.matrix, cursor).inverse();
                    this.html.append("<p>");
                    this.html.append(this.messages.formatString("echelon7", new Object[]{"$" + rowCoef1 + "$"}));
                    this.html.append("</p>");
                    GaussianEliminationKt.scaleRow(this.matrix, cursor, rowCoef1);
                    this.html.append("$$");
                    this.html.append(this.matrix.toLatexHighlight(-1, -1));
                    this.html.append("$$");
                } else if (GaussianEliminationKt.rowsBelowAllZero(this.matrix, cursor.getRow())) {
                    this.html.append("<p>");
                    this.html.append(this.messages.getString("echelon24"));
                    this.html.append("</p>");
                } else {
                    this.html.append("<p>");
                    this.html.append(this.messages.getString("echelon10"));
                    this.html.append("</p>");
                }

                if (col == 0 && !GaussianEliminationKt.rowsBelowAllZero(this.matrix, cursor.getRow())) {
                    this.html.append("<p>");
                    this.html.append(this.messages.getString("echelon11"));
                    this.html.append("</p>");
                }
                int rows = this.matrix.getRows();
                // Clears the pivot column below the pivot: for each later row, k = -(its
                // entry)/pivot, and k times the pivot row is added to it. With pivot row [1 2] and
                // row [3 5], k = -3 and the row becomes [0 -1].
                for (int target = cursor.getRow(); target < rows; target++) {
                    if (target != cursor.getRow()) {
                        Matrix.Position position3 = new Matrix.Position(target, cursor.getCol());
                        T rowCoeff = GaussianEliminationKt.getEntry(this.matrix, position3).negate().divide(GaussianEliminationKt.getEntry(this.matrix, cursor));
                        // A k of zero means the entry is already zero, so the row is left alone. A
                        // k of one gets the short echelon12 form without the per-entry sums.
                        if (!rowCoeff.equals(Classification.Companion.zero()) && !rowCoeff.equals(Scalar.Companion.zero())) {
                            if (!rowCoeff.equals(Classification.Companion.one()) && !rowCoeff.equals(Scalar.Companion.one())) {
                                this.html.append("<p>");
                                this.html.append(this.messages.formatString("echelon13", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(position3.getRow() + 1)}));
                                this.html.append("</p>");
                                this.html.append("$$k = -b_j/a_i = -b_" + (position3.getCol() + 1) + "/a_" + (cursor.getCol() + 1) + " = -(" + GaussianEliminationKt.getEntry(this.matrix, position3).toString() + ")÷" + GaussianEliminationKt.getEntry(this.matrix, cursor).toString() + " = " + rowCoeff.toString() + "$$");
                                this.html.append("<p>");
                                this.html.append(this.messages.formatString("echelon14", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(position3.getRow() + 1)}));
                                this.html.append("</p>");
                                if (this.combineFirst) {
                                    this.html.append("$$ b_j = ka_j + b_j$$");
                                    this.html.append("<br/>");
                                }
                                this.html.append("$$");
                                this.html.append(this.matrix.toLatexLines(cursor.getRow(), position3.getRow()));
                                this.html.append("$$");
                                this.html.append("<br/>");
                                int endCol3 = this.matrix.getColumns();
                                // These sums are computed only for display, from the rows as they
                                // are before addScaledRow changes them.
                                for (int k = 0; k < endCol3; k++) {
                                    this.html.append("$$ b_" + (k + 1) + " = ka_" + (k + 1) + " + b_" + (k + 1) + " = " + rowCoeff.toString() + "⋅" + this.matrix.getRow(cursor.getRow())[k].toString() + " +" + this.matrix.getRow(position3.getRow())[k].toString() + " = " + this.matrix.getRow(position3.getRow())[k].add(this.matrix.getRow(cursor.getRow())[k].multiply(rowCoeff)).toString() + "$$");
                                }
                                this.html.append("<br/>");
                                this.combineFirst = false;
                            } else {
                                this.html.append("<p>");
                                this.html.append(this.messages.formatString("echelon12", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(position3.getRow() + 1)}));
                                this.html.append("</p>");
                                this.html.append("$$");
                                this.html.append(this.matrix.toLatexLines(cursor.getRow(), position3.getRow()));
                                this.html.append("$$");
                            }
                            // The actual update of the matrix; the display after it shows the
                            // changed target row on its own.
                            GaussianEliminationKt.addScaledRow(this.matrix, position3, cursor, rowCoeff);
                            this.html.append("$$");
                            this.html.append(this.matrix.toLatexLines(-1, position3.getRow()));
                            this.html.append("$$");
                        }
                    }
                }
                // In complete mode the column walk ends as soon as rowsBelowAllZero holds for the
                // pivot's row.
                if (cursor.getRow() + 1 > this.matrix.getRows() || complete && GaussianEliminationKt.rowsBelowAllZero(this.matrix, cursor.getRow())) {
                    break;
                }
                if (!complete) {
                    if (cursor.getRow() != 0) {
                        this.html.append("<p>");
                        this.html.append(this.messages.getString("echelon25"));
                        this.html.append("</p>");
                    }

                    // Runs only when complete is false, from the pivot row upward. The pivot is
                    // rescaled to one first if it is not one, then each row above gets the same k
                    // = -entry/pivot combination. With pivot row [0 1 4] and row [1 3 2] above it,
                    // k = -3 gives [1 0 -10].
                    for (int target = cursor.getRow(); target >= 0; target--) {
                        if (target == cursor.getRow()) {
                            if (!GaussianEliminationKt.getEntry(this.matrix, cursor).equals(Classification.Companion.one()) && !GaussianEliminationKt.getEntry(this.matrix, cursor).equals(Scalar.Companion.one())) {
                                T rowCoef2 = GaussianEliminationKt.getEntry(this.matrix, cursor).inverse();
                                this.html.append("<p>");
                                this.html.append(this.messages.formatString("echelon7", new Object[]{"$" + rowCoef2 + "$"}));
                                this.html.append("</p>");
                                GaussianEliminationKt.scaleRow(this.matrix, cursor, rowCoef2);
                                this.html.append("$$");
                                this.html.append(this.matrix.toLatexHighlight(-1, -1));
                                this.html.append("$$");
                            }
                        } else {
                            Matrix.Position position4 = new Matrix.Position(target, cursor.getCol());
                            T rowCoeff2 = GaussianEliminationKt.getEntry(this.matrix, position4).negate().divide(GaussianEliminationKt.getEntry(this.matrix, cursor));
                            if (!rowCoeff2.equals(Classification.Companion.zero()) && !rowCoeff2.equals(Scalar.Companion.zero())) {
                                if (!rowCoeff2.equals(Classification.Companion.one()) && !rowCoeff2.equals(Scalar.Companion.one())) {
                                    this.html.append("<p>");
                                    this.html.append(this.messages.formatString("echelon13", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(position4.getRow() + 1)}));
                                    this.html.append("</p>");
                                    this.html.append("$$k = -b_j/a_i = -b_" + (position4.getCol() + 1) + "/a_" + (cursor.getCol() + 1) + " = -(" + GaussianEliminationKt.getEntry(this.matrix, position4).toString() + ")÷" + GaussianEliminationKt.getEntry(this.matrix, cursor).toString() + " = " + rowCoeff2.toString() + "$$");
                                    this.html.append("<p>");
                                    this.html.append(this.messages.formatString("echelon14", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(position4.getRow() + 1)}));
                                    this.html.append("</p>");
                                    if (this.combineFirst) {
                                        this.html.append("$$ b_j = ka_j + b_j$$");
                                        this.html.append("<br/>");
                                    }
                                    this.html.append("$$");
                                    this.html.append(this.matrix.toLatexLines(cursor.getRow(), position4.getRow()));
                                    this.html.append("$$");
                                    this.html.append("<br/>");
                                    int endCol4 = this.matrix.getColumns();
                                    for (int k = 0; k < endCol4; k++) {
                                        this.html.append("$$ b_" + (k + 1) + " = ka_" + (k + 1) + " + b_" + (k + 1) + " = " + rowCoeff2.toString() + "⋅" + this.matrix.getRow(cursor.getRow())[k].toString() + " +" + this.matrix.getRow(position4.getRow())[k].toString() + " = " + this.matrix.getRow(position4.getRow())[k].add(this.matrix.getRow(cursor.getRow())[k].multiply(rowCoeff2)).toString() + "$$");
                                    }
                                    this.html.append("<br/>");
                                    this.combineFirst = false;
                                } else {
                                    this.html.append("<p>");
                                    this.html.append(this.messages.formatString("echelon12", new Object[]{Integer.valueOf(cursor.getRow() + 1), Integer.valueOf(position4.getRow() + 1)}));
                                    this.html.append("</p>");
                                    this.html.append("$$");
                                    this.html.append(this.matrix.toLatexLines(cursor.getRow(), position4.getRow()));
                                    this.html.append("$$");
                                }
                                GaussianEliminationKt.addScaledRow(this.matrix, position4, cursor, rowCoeff2);
                                this.html.append("$$");
                                this.html.append(this.matrix.toLatexLines(-1, position4.getRow()));
                                this.html.append("$$");
                            }
                        }
                    }
                }
                // After a pivot, both pivotRow and cursor move down one row. A zero entry moves
                // only cursor.
                pivotRow++;
                cursor.setRow(cursor.getRow() + 1);
            } else {
                cursor.setRow(cursor.getRow() + 1);
            }
        }
        // Without complete, the reduced matrix is shown plainly and nothing is counted.
        if (!complete) {
            this.html.append("<p>");
            this.html.append(this.messages.getString("echelon9"));
            this.html.append("</p>");
            this.html.append("$$");
            this.html.append(this.matrix.toLatexPlain());
            this.html.append("$$");
            return;
        }
        T[][] data = this.matrix.getData();
        // Collects each row that is not all zero; only the size of this list is used below.
        List<Object[]> nonZero = new ArrayList<>();
        for (Object[] row : data) {
            if (!(ArrayUtils.isAllZero(row))) {
                nonZero.add(row);
            }
        }
        // Holds 0 to n-1, the first n row indexes, not the indexes where the non-zero rows were
        // found. With two non-zero rows the list is [0, 1], and toLatexRows receives those two top
        // rows.
        List<Integer> nonZeroRows = new ArrayList<>(nonZero.size());
        for (int index = 0; index < nonZero.size(); index++) {
            nonZeroRows.add(Integer.valueOf(index));
        }
        this.html.append("<p>");
        this.html.append(this.messages.getString("echelon15"));
        this.html.append("</p>");
        this.html.append("<ol>");
        this.html.append("<li>" + this.messages.getString("echelon16") + "</li>");
        this.html.append("<li>" + this.messages.getString("echelon20") + "</li>");
        this.html.append("</ol>");
        this.html.append("<p>");
        this.html.append(this.messages.getString("echelon22"));
        this.html.append("</p>");
        this.html.append("$$");
        this.html.append(this.matrix.toLatexRows(nonZeroRows));
        this.html.append("$$");
        this.html.append("<p>");
        this.html.append(this.messages.getString("result"));
        this.html.append("</p>");
        // echelon23 receives the number of non-zero rows, for example 2 for a three-row matrix
        // with one all-zero row.
        this.html.append(this.messages.formatString("echelon23", new Object[]{Integer.valueOf(nonZeroRows.size())}));
    }

}
