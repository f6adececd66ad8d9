package app.ui;

/**
 * Receives the outcome of a storage permission request.
 */
public interface FileCallback {
	/**
	 * granted tells whether the storage permission was given.
	 */
	void onResult(boolean granted);
}
