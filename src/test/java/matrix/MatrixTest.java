/*
 * Builds matrices of exact fractions from text and checks products, sums, transposes and minors,
 * and the LaTeX texts that mark cells, against known plain-text output.
 */
package matrix;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class MatrixTest {
    /** Entries row by row, separated by spaces. */
    static ExpressionMatrix m(int rows, int cols, String entries) {
        // Entries are split on single spaces and filled row by row.
        return Matrix.Companion.fromStrings(rows, cols, Arrays.asList(entries.split(" ")));
    }

    @Test
    void fromStringsAndIdentity() {
        ExpressionMatrix a = m(1, 3, "3 -1/3 2.5");
        assertEquals("(\\table 3, -1/3, 5/2)", a.toLatexPlain());
        assertEquals(new Classification("-1/3"), a.getData()[0][1]);
        // Three entries for a 2 × 3 matrix give an all-zero matrix, as asserted, not a partly
        // filled one.
        assertEquals("(\\table 0, 0, 0; 0, 0, 0)", m(2, 3, "1 2 3").toLatexPlain());
        assertThrows(NumberFormatException.class, () -> m(1, 2, "1 x"));
        assertThrows(NumberFormatException.class, () -> m(1, 2, "1 a.b"));
        // A non-square identity still has ones only where row equals column.
        assertEquals("(\\table 1, 0, 0; 0, 1, 0)", Matrix.Companion.identity(2, 3).toLatexPlain());
    }

    @Test
    void arithmeticIsExactAndMakesNewMatrices() {
        ExpressionMatrix a = m(2, 3, "1 -2 1/2 0 3 4");
        ExpressionMatrix b = m(3, 2, "2 1 1 -1 4 2/3");
        // Entry (1, 1) is 1⋅2 + (-2)⋅1 + 1/2⋅4 = 2 and entry (2, 2) is 0⋅1 + 3⋅(-1) + 4⋅2/3 =
        // -1/3.
        assertEquals("(\\table 2, 10/3; 19, -1/3)", a.multiply(b).toLatexPlain());
        assertEquals("(\\table 1, 0; -2, 3; 1/2, 4)", a.transpose().toLatexPlain());
        ExpressionMatrix c = m(2, 3, "1/2 1 0.25 1 1 1");
        // true adds and false subtracts: 1/2 + 1/4 = 3/4 and 1/2 − 1/4 = 1/4.
        assertEquals("(\\table 3/2, -1, 3/4; 1, 4, 5)", a.addOrSubtract(true, c).toLatexPlain());
        assertEquals("(\\table 1/2, -3, 1/4; -1, 2, 3)", a.addOrSubtract(false, c).toLatexPlain());
        // Dropping row 0 and column 1 of the 2 × 3 matrix leaves the single row 0, 4.
        assertEquals("(\\table 0, 4)", a.minor(0, 1).toLatexPlain());
        assertEquals("(\\table 4, 6; 7, 9)", m(3, 3, "1 2 3 4 5 6 7 8 9").minor(0, 1).toLatexPlain());
        // a is unchanged after every operation above.
        assertEquals("(\\table 1, -2, 1/2; 0, 3, 4)", a.toLatexPlain());
    }

    @Test
    void formulaTextMarksCells() {
        ExpressionMatrix a = m(2, 2, "1 2 3 4");
        assertEquals("(\\table \\cl\"myclass\" {1}, 2; 3, 4)", a.toLatexCell(0, 0));
        // With (0, 1), cells (0, 0) and (0, 1) get myclass and cell (1, 1) gets myclass3.
        assertEquals("(\\table \\cl\"myclass\" {1}, \\cl\"myclass\" {2}; 3, \\cl\"myclass3\" {4})", a.toLatexHighlight(0, 1));
        assertEquals("(\\table \\cl\"myclass\" {1}, \\cl\"myclass\" {2}; \\cl\"myclass3\" {3}, \\cl\"myclass3\" {4})", a.toLatexLines(0, 1));
        assertEquals("(\\table 1, 2; \\cl\"myclass\" {3}, \\cl\"myclass\" {4})", a.toLatexRows(Arrays.asList(1)));
        // Determinant bars replace the parentheses, and row 0 and column 0 become □.
        assertEquals("|\\table □, □; □, 4|", a.toLatexWithBlank(0, 0));
        MatrixPair<Classification> pair = new MatrixPair<>(a, Matrix.Companion.identity(2, 2));
        // Column numbers run across both halves of the pair, so column 3 is the identity's second
        // column.
        assertEquals("(\\table 1, 2,∣, 1, 0; 3, 4,∣, 0, \\cl\"myclass\" {1})", pair.toLatexCell(1, 3));
        assertEquals("(\\table 1, \\cl\"myclass3\" {2},∣, 1, 0; \\cl\"myclass\" {3}, \\cl\"myclass\" {4},∣, \\cl\"myclass\" {0}, \\cl\"myclass\" {1})", pair.toLatexCross(1, 1));
        GridTable<Classification> grid = new GridTable<>(1, 2);
        grid.getCells()[0][0] = new Classification("5/2");
        // An unset GridTable cell prints as 0.
        assertEquals("(\\table \\cl\"myclass3\" {5/2}, \\cl\"myclass2\" {0})", grid.toLatex(0, 0));
    }
}
