package app.range;

/**
 * Range with inclusive bounds, read back as boxed values.
 */
public interface ClosedRange {
    /**
     * Returns a boxed Comparable, so callers compare the ends with compareTo.
     */
    Comparable getStart();

    Comparable getEndInclusive();
}
