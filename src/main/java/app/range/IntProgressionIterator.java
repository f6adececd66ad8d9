/*
 * Iterator over first, first+step and so on, up to and including last, for int values. The
 * constructor decides whether any value exists. nextInt returns the current value and advances; on
 * reaching end it returns that value and clears hasMore. last must be reachable from first in
 * whole steps, since only exact equality with end stops the iteration.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasMore;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // A positive step is empty when first > last, a zero or negative step when first < last;
        // for example (5, 1, -2) gives 5, 3, 1, and (5, 1, 1) gives nothing.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // An empty iterator starts at last, so the first nextInt finds value == end with hasMore
        // false and throws.
        this.next = !hasElements ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            // Int addition wraps on overflow.
            this.next = this.step + value;
        }
        return value;
    }
}
