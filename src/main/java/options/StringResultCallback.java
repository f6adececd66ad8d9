package options;

/**
 * Receives the value picked in a choice dialog (a page number as text).
 */
public interface StringResultCallback {
    /**
     * value is text, so a page number must be parsed before use.
     */
    void onResult(String value);
}
