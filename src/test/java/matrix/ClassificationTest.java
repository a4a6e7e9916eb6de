/*
 * Checks that parsing reduces fractions and fixes the sign, that arithmetic stays exact, that zero
 * divisors throw, and that equality compares exact values of the same class only.
 */
package matrix;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ClassificationTest {
    private static Classification c(String text) {
        return new Classification(text);
    }

    @Test
    void parsingKeepsLowestTermsAndPositiveDenominator() {
        assertEquals("-1/3", c("-2/6").toString());
        // The minus sign on the denominator moves to the numerator.
        assertEquals("-2/3", c("4/-6").toString());
        assertEquals("3", c("6/2").toString());
        assertEquals("5/2", new Classification(2.5).toString());
        assertEquals("1/8", new Classification(0.125).toString());
        // The double -100.0 has scale 1, so it is read as -1000/10 and reduced to -100.
        assertEquals("-100", new Classification(-100.0).toString());
        assertThrows(NumberFormatException.class, () -> c("x"));
        // Only the first slash splits, so "2/3" fails as a BigInteger.
        assertThrows(NumberFormatException.class, () -> c("1/2/3"));
        assertThrows(ArithmeticException.class, () -> c("1/0"));
    }

    @Test
    void operationsAreExact() {
        Classification third = c("1/3");
        Classification half = c("-1/2");
        assertEquals("-1/6", third.add(half).toString());
        assertEquals("5/6", third.subtract(half).toString());
        assertEquals("-1/6", third.multiply(half).toString());
        // (1/3) ÷ (-1/2) = (1/3)⋅(-2) = -2/3.
        assertEquals("-2/3", third.divide(half).toString());
        assertEquals("1/3", half.negate().add(c("-1/6")).toString());
        assertEquals("1/4", c("4").inverse().toString());
        assertEquals("1/3", third.toString());
        assertEquals(-0.5, half.getValue());
        assertTrue(half.isNegative());
        assertFalse(third.isNegative());
        assertTrue(third.subtract(c("2/6")).isZero());
        // Both division and inverse of zero reach the zero-denominator check.
        assertThrows(ArithmeticException.class, () -> third.divide(Classification.Companion.zero()));
        assertThrows(ArithmeticException.class, () -> Classification.Companion.zero().inverse());
    }

    @Test
    void equalityIsExactAndOnlyWithFractions() {
        // 0.5 and 2/4 both reduce to 1/2, so the values and their hashes match.
        assertEquals(c("2/4"), new Classification(0.5));
        assertEquals(c("2/4").hashCode(), new Classification(0.5).hashCode());
        // 0.3333 is read exactly as 3333/10000, not as 1/3.
        assertNotEquals(c("1/3"), new Classification(0.3333));
        // Equality checks the class, so Scalar constants never equal these.
        assertNotEquals(Classification.Companion.zero(), Scalar.Companion.zero());
        assertNotEquals(Classification.Companion.one(), Scalar.Companion.one());
        assertEquals(Classification.Companion.zero(), c("0/5"));
    }
}
