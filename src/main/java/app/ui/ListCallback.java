package app.ui;

/**
 * Marker for the activity-bound list holder; the value is cast back to ActivityBoundListener.
 */
public interface ListCallback {
}
