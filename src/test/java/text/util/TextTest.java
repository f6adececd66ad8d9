/*
 * Unit tests for CharRanges and CharSequenceIterable: how characters are classified and described,
 * how the bit-set helpers fill int words, and how text splits around matches found by a Finder.
 * Each test calls the code directly and checks exact results, including the exception and message
 * expected on bad input.
 */
package text.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import text.unicode.CharRanges;
import util.function.Finder;

public class TextTest {
    @Test
    public void identifierStart() {
        assertTrue(CharRanges.isIdentifierStart('A'));
        assertTrue(CharRanges.isIdentifierStart('_'));
        assertFalse(CharRanges.isIdentifierStart('1'));
        assertFalse(CharRanges.isIdentifierStart(':'));
        assertTrue(CharRanges.isIdentifierStart(0x4E00));
        // The first code point above 0xFFFF is expected to give false, not to throw.
        assertFalse(CharRanges.isIdentifierStart(0x10000));
        // A negative code is expected to throw ArrayIndexOutOfBoundsException instead of returning
        // false.
        try {
            CharRanges.isIdentifierStart(-1);
            throw new AssertionError("expected ArrayIndexOutOfBoundsException");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void identifierPart() {
        assertTrue(CharRanges.isIdentifierPart('1'));
        assertTrue(CharRanges.isIdentifierPart('-'));
        assertTrue(CharRanges.isIdentifierPart(0xB7));
        assertFalse(CharRanges.isIdentifierPart(' '));
    }

    @Test
    public void describeChar() {
        // Control characters get a tag with the decimal code; printable ones are quoted, and
        // 0x4E00 also gets its lowercase hex form.
        assertEquals("(CTRL-CHAR, code 10)", CharRanges.describeChar(10));
        assertEquals("'A' (code 65)", CharRanges.describeChar(65));
        assertEquals("'\u4E00' (code 19968 / 0x4e00)", CharRanges.describeChar(0x4E00));
    }

    @Test
    public void setRangeAndBit() {
        int[] bits = new int[2];
        // The range end is inclusive and crosses the word boundary: bits 30 and 31 set word 0 to
        // 0xC0000000, and bits 32 and 33 set word 1 to 3.
        CharRanges.setRange(30, 33, bits);
        assertArrayEquals(new int[] {0xC0000000, 3}, bits);
        int[] b = new int[2];
        // Bit 33 is bit 1 of word 1, so that word becomes 2.
        CharRanges.setBit(33, b);
        assertEquals(2, b[1]);
    }

    /**
     * Finds the next comma at or after index i and returns its position with length 1, or null
     * when none is left.
     */
    private static final Finder COMMA = (in, i) -> {
        int k = in.toString().indexOf(',', (Integer) i);
        return k < 0 ? null : new kotlin.Pair<>(k, 1);
    };

    private static List<String> pieces(CharSequenceIterable seq) {
        List<String> list = new ArrayList<>();
        for (Iterator it = seq.iterator(); it.hasNext(); ) list.add(it.next().toString());
        return list;
    }

    @Test
    public void splitRanges() {
        // Pieces print as inclusive index ranges: 'a' is 0..0 and "bc" is 2..3.
        assertEquals(Arrays.asList("0..0", "2..3"), pieces(new CharSequenceIterable("a,bc", 0, 0, COMMA)));
        // With the last int at 2, "b,c" stays one piece, 2..4, though it holds a comma.
        assertEquals(Arrays.asList("0..0", "2..4"), pieces(new CharSequenceIterable("a,b,c", 0, 2, COMMA)));
        try {
            new CharSequenceIterable(null, 0, 0, COMMA);
            throw new AssertionError("expected NullPointerException");
        } catch (NullPointerException e) {
            // The null check is expected to name the constructor and the parameter input.
            assertEquals("Parameter specified as non-null is null: method text.util.CharSequenceIterable.<init>, parameter input", e.getMessage());
        }
    }
}
