package reader.listeners;

/**
 * Search filter of the visible file list; set by each list fragment in onResume.
 */
public interface PendingTask {
    /**
     * Applies query to the list fragment that registered last in onResume.
     */
    void filter(String query);
}
