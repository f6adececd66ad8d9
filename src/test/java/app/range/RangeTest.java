/*
 * Tests inclusive int and long ranges and stepped progression iterators: iteration order,
 * toString, hashCode, emptiness and equality of empty ranges.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangeTest {
    /**
     * Raw Iterable so that the boxed values of both IntRange and LongRange can be collected into
     * one list for comparison.
     */
    private static List<Object> items(Iterable iterable) {
        List<Object> list = new ArrayList<>();
        for (Object o : iterable) list.add(o);
        return list;
    }

    @Test
    public void intRange() {
        IntRange r = new IntRange(1, 3);
        assertEquals(Arrays.asList(1, 2, 3), items(r));
        assertEquals("1..3", r.toString());
        // The hash is 31 * first + last: 31 * 1 + 3 = 34.
        assertEquals(34, r.hashCode());
        assertFalse(r.isEmpty());
    }

    @Test
    public void emptyIntRange() {
        // A start above the end makes the range empty, and it equals IntRange.EMPTY; an empty
        // range hashes to -1.
        IntRange r = new IntRange(5, 2);
        assertTrue(items(r).isEmpty());
        assertTrue(r.isEmpty());
        assertTrue(r.equals(IntRange.EMPTY));
        assertEquals(-1, r.hashCode());
    }

    @Test
    public void intProgressionIterator() {
        // Counts down from 10 toward 1 by -3: 10, 7, 4, 1; the end is included because it is
        // reached exactly, and one more nextInt throws NoSuchElementException.
        IntProgressionIterator it = new IntProgressionIterator(10, 1, -3);
        assertEquals(10, it.nextInt());
        assertEquals(7, it.nextInt());
        assertEquals(4, it.nextInt());
        assertEquals(1, it.nextInt());
        assertFalse(it.hasNext());
        IntProgressionIterator one = new IntProgressionIterator(1, 1, 1);
        assertEquals(1, one.nextInt());
        try {
            one.nextInt();
            throw new AssertionError("expected NoSuchElementException");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void longRange() {
        LongRange r = new LongRange(3, 5);
        assertEquals(Arrays.asList(3L, 4L, 5L), items(r));
        assertEquals("3..5", r.toString());
        // 31 * 3 + 5 = 98; the two empty ranges below have different bounds yet compare equal.
        assertEquals(98, r.hashCode());
        LongRange empty = new LongRange(9, 1);
        assertTrue(empty.equals(new LongRange(2, 0)));
        assertEquals(-1, empty.hashCode());
        assertTrue(items(empty).isEmpty());
    }

    @Test
    public void longProgressionIterator() {
        // From 0 to 4 by 2, hasNext stays true through 4, giving 0, 2, 4.
        LongProgressionIterator it = new LongProgressionIterator(0, 4, 2);
        List<Long> values = new ArrayList<>();
        while (it.hasNext()) values.add(it.nextLong());
        assertEquals(Arrays.asList(0L, 2L, 4L), values);
    }
}
