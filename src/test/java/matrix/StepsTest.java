/*
 * Renders step-by-step HTML for products, powers, rank, reduced echelon form, determinants and
 * inverses of exact fractions, then checks the key formulas, the final result and any changes to
 * the inputs. The texts are loaded once before all tests, because the renderers read them.
 */
package matrix;

import matrix.determinant.DeterminantSolver;
import matrix.echelon.EchelonRenderer;
import matrix.localization.MatrixTexts;
import matrix.multiply.MultiplyRenderer;
import matrix.power.PowerRenderer;
import matrix.report.InverseStepsHtml;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static matrix.MatrixTest.m;
import static org.junit.jupiter.api.Assertions.*;

class StepsTest {
    private static final MatrixTexts texts = new MatrixTexts();

    @BeforeAll
    static void load() {
        texts.load();
    }

    private static int count(String html, String part) {
        // Quoting treats the part literally, and the limit of -1 keeps trailing empty strings, so
        // a match at the very end is counted too.
        return html.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void multiplicationWritesEverySum() {
        String html = new MultiplyRenderer<Classification>(texts).multiply(m(2, 3, "1 -2 1/2 0 3 4"), m(3, 2, "2 1 1 -1 4 2/3"));
        // A 2 × 3 times 3 × 2 product has four entries, one step each.
        assertEquals(4, count(html, "<h3> Step "));
        assertTrue(html.contains("$$c_{1 1}=∑↙{k=1}↖3 a_{1 k}b_{k 1}=1⋅2 + (-2)⋅1 + 1/2⋅4 = 2$$"));
        assertTrue(html.contains("a_{2 k}b_{k 2}=0⋅1 + 3⋅(-1) + 4⋅2/3 = -1/3$$"));
        assertTrue(html.endsWith("<p>Result:</p>$C = (\\table 2, 10/3; 19, -1/3)$"));
    }

    @Test
    void powerChainsMultiplications() {
        // A³ takes two products: A² = (1, 3/2; 0, 4), then A²⋅A = (1, 7/2; 0, 8).
        String html = new PowerRenderer<Classification>(m(2, 2, "1 1/2 0 2"), 3, texts).render();
        assertEquals(2, count(html, "onclick=\"toggle_visibility('step"));
        assertTrue(html.contains("$(\\table 1, 3/2; 0, 4)(\\table 1, 1/2; 0, 2)=(\\table 1, 7/2; 0, 8)$"));
        assertTrue(html.endsWith("C = (\\table 1, 7/2; 0, 8)$"));
    }

    @Test
    void rankCountsNonZeroRows() {
        // The second row is twice the first, so only two rows stay non-zero.
        String dependent = new EchelonRenderer<Classification>(m(3, 3, "1 2 3 2 4 6 1 0 1"), texts).render(true);
        assertTrue(dependent.endsWith("<p>Result:</p>$rank(A) = 2 $"));
        assertTrue(dependent.contains("<p>" + texts.getString("echelon1") + "</p>"));
        String zeroColumn = new EchelonRenderer<Classification>(m(3, 3, "0 1 2 0 2 5 0 3 1"), texts).render(true);
        assertTrue(zeroColumn.endsWith("$rank(A) = 2 $"));
        // The first column is all zero, so the pivot comes from column 2, whose largest value 3 is
        // in row 3.
        assertTrue(zeroColumn.contains("This is value $3$ at row 3, column 2:"));
        assertTrue(new EchelonRenderer<Classification>(m(2, 2, "0 0 0 0"), texts).render(true).endsWith("$rank(A) = 0 $"));
    }

    @Test
    void reducedRowEchelonForm() {
        // Halving row 1 gives 1, 2, 3; subtracting it from row 2 gives 0, 1, 2; subtracting twice
        // that from row 1 gives 1, 0, -1.
        String wide = new EchelonRenderer<Classification>(m(2, 3, "2 4 6 1 3 5"), texts).render(false);
        assertTrue(wide.contains("Now turning pivot to 1 by multiplying its row by scalar $1/2$."));
        assertTrue(wide.endsWith("<p>Resulting matrix in reduced row echelon form:</p>$$(\\table 1, 0, -1; 0, 1, 2)$$"));
        ExpressionMatrix square = m(3, 3, "0 2 1 1 1 1 2 0 3.5");
        String html = new EchelonRenderer<Classification>(square, texts).render(false);
        assertTrue(html.endsWith("$$(\\table 1, 0, 0; 0, 1, 0; 0, 0, 1)$$"));
        // Unlike the determinant, this rendering leaves the input matrix reduced to the identity.
        assertEquals("(\\table 1, 0, 0; 0, 1, 0; 0, 0, 1)", square.toLatexPlain());
    }

    @Test
    void determinantByFirstRowExpansion() {
        DeterminantSolver<Classification> two = new DeterminantSolver<>(m(2, 2, "1/2 3 -1 4"), texts);
        // 1/2⋅4 − 3⋅(-1) = 2 + 3 = 5.
        assertTrue(two.solveToHtml().endsWith("$$|\\table 1/2, 3; -1, 4| = 1/2⋅4 - 3⋅(-1) = 5$$"));
        assertEquals(new Classification("5"), two.getResult());
        ExpressionMatrix a = m(3, 3, "2 1/2 0 1 3 -1 0.5 0 4");
        DeterminantSolver<Classification> three = new DeterminantSolver<>(a, texts);
        String html = three.solveToHtml();
        assertTrue(html.startsWith("<p>" + texts.getString("determ2") + "</p>"));
        assertTrue(html.contains(" - 1/2⋅|\\table □, □, □; 1, □, -1; 1/2, □, 4| + "));
        assertTrue(html.contains("$$|\\table 1, -1; 1/2, 4| = 1⋅4 - (-1)⋅1/2 = 9/2$$"));
        // 2⋅12 − 1/2⋅9/2 + 0⋅(-3/2) = 24 − 9/4 = 87/4.
        assertTrue(html.endsWith(" = 2⋅12 - 1/2⋅9/2 + 0⋅(-3/2) = 87/4$$"));
        assertEquals(new Classification("87/4"), three.getResult());
        // The determinant leaves the input matrix unchanged.
        assertEquals("(\\table 2, 1/2, 0; 1, 3, -1; 1/2, 0, 4)", a.toLatexPlain());
        // A 4 × 4 matrix expands into 3 × 3 minors, each expanded again.
        DeterminantSolver<Classification> four = new DeterminantSolver<>(m(4, 4, "1 2 0 1 3 -1 2 0 0 1 1 2 2 0 -1 1"), texts);
        four.solveToHtml();
        assertEquals(new Classification("-30"), four.getResult());
        DeterminantSolver<Classification> one = new DeterminantSolver<>(m(1, 1, "-7"), texts);
        one.solveToHtml();
        assertEquals(new Classification("-7"), one.getResult());
    }

    private static MatrixPair<Classification> assertInverts(int n, String entries) {
        // The identity on the right becomes the inverse as the left half is reduced.
        MatrixPair<Classification> pair = new MatrixPair<>(m(n, n, entries), Matrix.Companion.identity(n, n));
        String html = new InverseStepsHtml<>(pair, texts).render();
        assertTrue(html.contains("<p>" + texts.getString("inverse5") + "</p>"));
        assertTrue(html.contains("<p>" + texts.getString("inverse5_2") + "</p>"));
        assertTrue(html.endsWith("$$" + pair.getSecond().toLatexHighlight(-1, -1) + "$$"));
        // Multiplying a fresh copy of the input by the result must give the identity.
        assertEquals(Matrix.Companion.identity(n, n).toLatexPlain(), m(n, n, entries).multiply(pair.getSecond()).toLatexPlain());
        return pair;
    }

    @Test
    void inverseByGaussJordan() {
        assertNotEquals(texts.getString("inverse5"), texts.getString("inverse5_2"));
        // The determinant is -2, so the inverse is (3, -1; -2, 0)/(-2).
        assertEquals("(\\table -3/2, 1/2; 1, 0)", assertInverts(2, "0 1 2 3").getSecond().toLatexPlain());
        assertEquals("(\\table 16/29, -8/87, -2/87; -6/29, 32/87, 8/87; -2/29, 1/87, 22/87)", assertInverts(3, "2 1/2 0 1 3 -1 0.5 0 4").getSecond().toLatexPlain());
        String html = new InverseStepsHtml<>(new MatrixPair<>(m(2, 2, "0 1 2 3"), Matrix.Companion.identity(2, 2)), texts).render();
        assertTrue(html.contains("$$ |\\table A | = -2 $$"));
    }

    @Test
    void singularMatrixHasNoInverse() {
        // The second row is twice the first, so the determinant is 0.
        MatrixPair<Classification> pair = new MatrixPair<>(m(3, 3, "1 2 3 2 4 6 1 0 1"), Matrix.Companion.identity(3, 3));
        String html = new InverseStepsHtml<>(pair, texts).render();
        assertTrue(html.contains("$$ |\\table A | = 0 $$"));
        assertTrue(html.endsWith("</div><p>" + texts.getString("inverse4") + "</p>"));
        // The pair is left as it was, with no elimination steps applied.
        assertEquals("(\\table 1, 2, 3,∣, 1, 0, 0; 2, 4, 6,∣, 0, 1, 0; 1, 0, 1,∣, 0, 0, 1)", pair.toLatexHighlight(-1, -1));
    }
}
