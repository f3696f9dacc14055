/*
 * Runs each posted Runnable on the shared BackgroundExecutor and keeps a volatile stop flag; stop
 * only sets the flag and does not halt work already posted.
 */
package app.task;

import app.threading.BackgroundExecutor;

/**
 * Posts tasks to the shared {@link BackgroundExecutor}.
 */
public class BackgroundTaskRunner implements TaskRunner {

	public volatile boolean stopped = false;

	@Override
	public boolean isStopped() {
		return stopped;
	}

	@Override
	public void post(Runnable runnable) {
		BackgroundExecutor.getInstance().execute(runnable);
	}

	@Override
	public void stop() {
		stopped = true;
	}
}
