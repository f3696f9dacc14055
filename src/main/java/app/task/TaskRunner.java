package app.task;

/**
 * Runs posted work and records whether it has been stopped.
 * */
public interface TaskRunner {

	void post(Runnable runnable);

	/**
	 * Records the stop. PostingTaskRunner and BackgroundTaskRunner still execute later posts.
	 */
	void stop();

	boolean isStopped();
}
