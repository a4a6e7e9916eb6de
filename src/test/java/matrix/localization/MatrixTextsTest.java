/*
 * Checks that the text catalog is empty until load is called, that keys map to English texts, that
 * formatString fills format arguments, and that unknown keys give null.
 */
package matrix.localization;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MatrixTextsTest {
    @Test
    void catalogLoadsAndFormats() {
        MatrixTexts texts = new MatrixTexts();
        // Before load, even a known key gives null.
        assertNull(texts.getString("stepHeader1"));
        texts.load();
        assertEquals("Step", texts.getString("stepHeader1"));
        // Four arguments fill the two sizes in the text.
        assertEquals("$A$ is an 2 × 3 matrix and $B$ is an 3 × 4 matrix,", texts.formatString("multipl2", 2, 3, 3, 4));
        assertEquals("Now turning pivot to 1 by multiplying its row by scalar $1/4$.", texts.formatString("echelon7", "$1/4$"));
        assertNull(texts.getString("no such key"));
        // An unknown key gives null from formatString as well, not an exception.
        assertNull(texts.formatString("no such key", 1));
        assertTrue(texts.getString("echelon1").contains(" don't "));
        assertTrue(texts.getString("echelon1").contains("<a href=\"https://en.wikipedia.org/wiki/Row_echelon_form\">"));
        assertEquals("Let's check the conditions for the row echelon form:", texts.getString("echelon15"));
        assertTrue(texts.getString("echelon13").contains("(designated $a_i$)"));
    }
}
