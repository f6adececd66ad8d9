package app.range;

import java.util.Iterator;

/**
 * Int progression: first, last and step, with last moved back onto the last value the step
 * reaches.
 */
public abstract class SignatureProvider implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public SignatureProvider(int start, int endInclusive, int step) {
        this.first = start;
        // Aligns the end to the step, for example 1 to 10 by 4 ends at 9; a step of 1 never
        // moves it.
        int last = endInclusive;
        // An empty range, or a start equal to the end, keeps the given end unchanged.
        if (step > 0 ? start < endInclusive : start > endInclusive) {
            int size = step > 0 ? step : -step;
            int high = (step > 0 ? endInclusive : start) % size;
            if (high < 0) {
                high += size;
            }
            int low = (step > 0 ? start : endInclusive) % size;
            if (low < 0) {
                low += size;
            }
            int offset = (high - low) % size;
            if (offset < 0) {
                offset += size;
            }
            // For a negative step, 10 down to 1 by -4 gives high 2, low 1, offset 1, so it ends at
            // 2.
            last = step > 0 ? endInclusive - offset : endInclusive + offset;
        }
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // Empty when the step cannot reach last from first, for example 5 to 1 with step 1.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a new iterator, so the progression can be iterated more than once.
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
