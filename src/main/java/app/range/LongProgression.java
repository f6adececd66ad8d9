/*
 * Base for LongRange with step 1: the constructor stores the start and end, and iterator hands
 * them to LongProgressionIterator.
 */
package app.range;

import java.util.Iterator;

public abstract class LongProgression implements Iterable {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long end) {
        this.first = start;
        // Aligns the end to the step; with a step of 1 the offset is always 0
        if (start < end) {
            long last = end % 1;
            if (last < 0) {
                last += 1;
            }
            long first = start % 1;
            if (first < 0) {
                first += 1;
            }
            long offset = ((last - first) % 1);
            if (offset < 0) {
                offset += 1;
            }
            end -= offset;
        }
        // An end below the start is kept as is, giving an empty progression.
        this.last = end;
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        // A new iterator on each call, so the progression can be iterated repeatedly; for example,
        // 3..5 yields 3, 4, 5.
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
