/*
 * Checks double-valued Scalar cells: whole numbers print without a fraction part, others round to
 * three decimals, and equality is looser than isZero.
 */
package matrix;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ScalarTest {
    @Test
    void doubleCellsFollowTheirComments() {
        Scalar four = new Scalar(4);
        assertEquals("7", four.add(new Scalar(3)).toString());
        assertEquals("1", four.subtract(new Scalar(3)).toString());
        assertEquals("0.25", four.inverse().toString());
        assertEquals("2.346", new Scalar(2.34567).toString());
        assertEquals("-3", four.multiply(new Scalar(-0.75)).toString());
        // Dividing by zero gives Infinity rather than an exception.
        assertEquals("Infinity", four.divide(Scalar.Companion.zero()).toString());
        assertTrue(new Scalar(-1).isNegative());
        // 0.00001 is not zero yet equals Scalar zero, as the next assertion shows.
        assertFalse(new Scalar(0.00001).isZero());
        assertEquals(Scalar.Companion.zero(), new Scalar(0.00001));
        // Values this close count as equal; 0.3333 and 0.3335 do not.
        assertEquals(new Scalar(0.3333), new Scalar(0.33331));
        assertNotEquals(new Scalar(0.3333), new Scalar(0.3335));
        assertNotEquals(Scalar.Companion.zero(), Classification.Companion.zero());
    }
}
