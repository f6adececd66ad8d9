/*
 * Iterator over first, first+step and so on, through last, for long values. The constructor
 * decides emptiness. nextLong returns the current value and advances; at end it returns that value
 * and clears hasMore. last must be reachable from first in whole steps.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongProgressionIterator extends LongIterator {
    public final long end;
    public boolean hasMore;
    public long next;
    public final long step;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // Example: (1, 3, 1) gives 1, 2, 3, while (3, 1, 1) gives nothing.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // An empty iterator starts at last, so the first nextLong takes the throwing branch.
        this.next = !hasElements ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            // Long addition wraps on overflow.
            this.next = this.step + value;
        }
        return value;
    }
}
