package matrix.elimination;

import matrix.Field;
import matrix.Matrix;
import matrix.util.ArrayUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Elementary row operations on a matrix, applied in place. Row numbers come from Position.getRow;
 * only findPivotRow and swapRows also read or set a Position.
 */
public final class GaussianEliminationKt {
    private GaussianEliminationKt() {
    }

    /**
     * Every row after row is all zero, so true for the last row.
     */
    public static final <T extends Field<T>> boolean rowsBelowAllZero(@NotNull Matrix<T> m, int row) {
        for (int r = row + 1; r < m.getRows(); r++) {
            if (!ArrayUtils.isAllZero(m.getRow(r))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps rows a.getRow() and b.getRow(), then moves b to a's row, so that b still names the
     * entry it named. The columns are ignored.
     */
    public static final <T extends Field<T>> void swapRows(@NotNull Matrix<T> m, @NotNull Matrix.Position a, @NotNull Matrix.Position b) {
        T[] row = m.getRow(a.getRow());
        m.setRow(a.getRow(), m.getRow(b.getRow()));
        m.setRow(b.getRow(), row);
        b.setRow(a.getRow());
    }

    /**
     * Every entry of column p.getCol() from row p.getRow() down is zero.
     */
    public static final <T extends Field<T>> boolean isColumnZero(@NotNull Matrix<T> m, @NotNull Matrix.Position p) {
        for (int r = p.getRow(); r < m.getRows(); r++) {
            if (!m.getData()[r][p.getCol()].isZero()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The row, from p.getRow() down, whose entry in column p.getCol() has the largest absolute
     * value; the first of equals wins. A p past the last row gives a position past the end.
     */
    @NotNull
    public static final <T extends Field<T>> Matrix.Position findPivotRow(@NotNull Matrix<T> m, @NotNull Matrix.Position p) {
        int best = p.getRow();
        for (int r = p.getRow() + 1; r < m.getRows(); r++) {
            if (abs(m.getData()[best][p.getCol()]).subtract(abs(m.getData()[r][p.getCol()])).isNegative()) {
                best = r;
            }
        }
        return new Matrix.Position(best, p.getCol());
    }

    private static <T extends Field<T>> T abs(T value) {
        return value.isNegative() ? value.negate() : value;
    }

    @NotNull
    public static final <T extends Field<T>> T getEntry(@NotNull Matrix<T> m, @NotNull Matrix.Position p) {
        return m.getData()[p.getRow()][p.getCol()];
    }

    /**
     * Every entry of row p.getRow() times k.
     */
    public static final <T extends Field<T>> void scaleRow(@NotNull Matrix<T> m, @NotNull Matrix.Position p, @NotNull T k) {
        for (int j = 0; j < m.getColumns(); j++) {
            m.setCell(p.getRow(), j, m.getData()[p.getRow()][j].multiply(k));
        }
    }

    /**
     * Each entry j of the target row becomes target_j + pivot_j⋅k, the formula the renderers print.
     */
    public static final <T extends Field<T>> void addScaledRow(@NotNull Matrix<T> m, @NotNull Matrix.Position target, @NotNull Matrix.Position pivot, @NotNull T k) {
        for (int j = 0; j < m.getColumns(); j++) {
            m.setCell(target.getRow(), j, m.getData()[target.getRow()][j].add(m.getData()[pivot.getRow()][j].multiply(k)));
        }
    }
}
