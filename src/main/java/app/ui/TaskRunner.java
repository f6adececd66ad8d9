/*
 * Submits jobs to a shared two-thread pool. Each job is wrapped with a main-looper Handler, so its
 * follow-up runnable is posted to the main thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public  abstract class TaskRunner {

	public static ExecutorService executor = Executors.newFixedThreadPool(2);
	
	public static void execute(Runnable runnable, ProcessCallback processCallback) {
		Handler handler = new Handler(Looper.getMainLooper());
		// executor is public and non-final; if it is found null, a single-thread executor replaces
		// it.
		if(executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		executor.execute(new CallbackRunnable(runnable, handler, processCallback));
	}
	
}
