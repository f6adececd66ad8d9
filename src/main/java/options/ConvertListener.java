package options;

/**
 * Starts a conversion into the chosen output folder (a document tree URI).
 */
public interface ConvertListener {
    /**
     * Takes the tree URI as a string. Turn it back into a Uri with Uri.parse.
     */
    void startConversion(String outputTreeUri);
}
