package app.ui;

/**
 * Marker for the activity-bound progress holder; the value is cast back to ActivityBoundCallback.
 */
public interface ProgressCallback {
}
