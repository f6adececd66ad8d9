/*
 * Closed int interval first..last with step 1, using first and last fields inherited from
 * SignatureProvider. Every empty range equals every other and hashes to -1, which keeps hashCode
 * consistent with equals.
 */
package app.range;

public final class IntRange extends SignatureProvider implements ClosedRange {
    /**
     * 1..0 has first > last, so it is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override
    public Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override
    public Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int start, int endInclusive) {
        // The step is fixed at 1.
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // If both ranges are empty they are equal whatever their bounds, so 1..0 equals 5..2.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (this.first != intRange.first || this.last != intRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..5 hashes to 2*31+5 = 67.
        return (this.first * 31) + this.last;
    }
}
