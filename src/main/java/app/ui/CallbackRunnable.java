/*
 * Runs a background job on an executor thread, then posts a follow-up runnable to the given
 * handler, even when the job threw an Exception.
 */
package app.ui;

import android.os.Handler;


public final class CallbackRunnable implements Runnable {
	public final Runnable task;
	public final Handler handler;
	public final ProcessCallback callback;

	public CallbackRunnable(Runnable runnable, Handler handler, ProcessCallback processCallback) {
		this.task = runnable;
		this.handler = handler;
		this.callback = processCallback;
	}

	@Override
	public final void run() {
		if (task != null) {
			try {
				task.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The fully qualified name selects app.tasks.TaskRunner; the simple name would resolve to
		// the same-package app.ui.TaskRunner.
		app.tasks.TaskRunner runner = new app.tasks.TaskRunner(this, 5);
        handler.post(runner);
	}
}
