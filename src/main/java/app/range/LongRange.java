/*
 * Closed long interval first..last with step 1, built on LongProgression. Every empty range equals
 * every other and hashes to -1; non-empty ranges compare and hash both bounds.
 */
package app.range;

public final class LongRange extends LongProgression implements ClosedRange {
    // An instance is created at class initialisation and not kept
    static {
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    @Override
    public Comparable getEndInclusive() {
        return Long.valueOf(this.last);
    }

    @Override
    public Comparable getStart() {
        return Long.valueOf(this.first);
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            LongRange longRange = (LongRange) obj;
            // Both empty means equal regardless of bounds, so 1..0 equals 9..3.
            if (!(this.first > this.last) || !(longRange.first > longRange.last)) {
                if (this.first != longRange.first || this.last != longRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.first > this.last) {
            return -1;
        }
        // Each bound folds its high and low 32 bits with XOR; for example, 0..1 hashes to 31*0+1 =
        // 1.
        return (int) ((31 * (this.first ^ (this.first >>> 32))) + (this.last ^ (this.last >>> 32)));
    }

    protected LongRange() {
        // Builds 0..0, which holds one value.
        super(0L, 0L);
    }
}
