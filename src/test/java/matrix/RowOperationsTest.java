/*
 * Runs the in-place row operations of Gaussian elimination on small matrices and checks the moved
 * position, the pivot choice, the zero tests and the row helpers.
 */
package matrix;

import matrix.elimination.GaussianEliminationKt;
import matrix.util.ArrayUtils;
import org.junit.jupiter.api.Test;

import static matrix.MatrixTest.m;
import static org.junit.jupiter.api.Assertions.*;

class RowOperationsTest {
    @Test
    void swapRowsMovesTheSecondPositionAlong() {
        ExpressionMatrix a = m(3, 1, "1 2 3");
        Matrix.Position b = new Matrix.Position(2, 0);
        // The column of the first position is -1, which swapRows ignores.
        GaussianEliminationKt.swapRows(a, new Matrix.Position(0, -1), b);
        assertEquals("(\\table 3; 2; 1)", a.toLatexPlain());
        // b follows its row to the top, so it still names the entry 3.
        assertEquals(new Matrix.Position(0, 0), b);
        assertEquals(new Classification("3"), GaussianEliminationKt.getEntry(a, b));
    }

    @Test
    void findPivotRowTakesLargestMagnitudeAndStopsPastTheEnd() {
        ExpressionMatrix a = m(4, 2, "9 1 1 -3 5 3 0 2");
        // Column 1 from row 1 holds -3, 3, 2; -3 comes first among equal magnitudes, so row 1
        // wins.
        assertEquals(new Matrix.Position(1, 1), GaussianEliminationKt.findPivotRow(a, new Matrix.Position(1, 1)));
        // Column 0 from row 1 holds 1, 5, 0, so row 2 is chosen.
        assertEquals(new Matrix.Position(2, 0), GaussianEliminationKt.findPivotRow(a, new Matrix.Position(1, 0)));
        // A start at row 4 of a 4-row matrix skips the loop and returns row 4.
        assertTrue(GaussianEliminationKt.findPivotRow(a, new Matrix.Position(4, 0)).getRow() >= a.getRows());
        assertFalse(GaussianEliminationKt.isColumnZero(a, new Matrix.Position(3, 1)));
        assertTrue(GaussianEliminationKt.isColumnZero(a, new Matrix.Position(3, 0)));
    }

    @Test
    void rowOperationsClearTheEntryBelowAPivot() {
        ExpressionMatrix a = m(3, 2, "2 1 6 -1 0 0");
        Matrix.Position pivot = new Matrix.Position(0, 0);
        // Row 1 becomes 6, -1 plus (2, 1)⋅(-3) = 0, -4.
        GaussianEliminationKt.addScaledRow(a, new Matrix.Position(1, 0), pivot, new Classification("-3"));
        assertEquals("(\\table 2, 1; 0, -4; 0, 0)", a.toLatexPlain());
        GaussianEliminationKt.scaleRow(a, pivot, new Classification("1/2"));
        assertEquals("(\\table 1, 1/2; 0, -4; 0, 0)", a.toLatexPlain());
        assertFalse(GaussianEliminationKt.rowsBelowAllZero(a, 0));
        assertTrue(GaussianEliminationKt.rowsBelowAllZero(a, 1));
        // Row 2 is the last row, so no rows lie below it.
        assertTrue(GaussianEliminationKt.rowsBelowAllZero(a, 2));
    }

    @Test
    void rowHelpers() {
        assertEquals(2, ArrayUtils.leadingZeroCount(m(1, 3, "0 0 5").getRow(0)));
        assertEquals(3, ArrayUtils.leadingZeroCount(m(1, 3, "0 0 0").getRow(0)));
        assertTrue(ArrayUtils.isAllZero(m(1, 3, "0 0 0").getRow(0)));
        assertFalse(ArrayUtils.isAllZero(m(1, 3, "0 0 1/9").getRow(0)));
        assertEquals("(-2/3)", ArrayUtils.formatValue(new Classification("-2/3")));
        assertEquals("2/3", ArrayUtils.formatValue(new Classification("2/3")));
    }
}
