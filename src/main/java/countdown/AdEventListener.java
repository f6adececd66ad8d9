package countdown;

/**
 * Marker for objects that take part in ad events; it has no members.
 */
public interface AdEventListener {
}
