/*
 * Completion hook passed with each job to TaskRunner.execute and held by CallbackRunnable.
 */
package app.ui;

public interface ProcessCallback {
	void onConversionFinished();
}
