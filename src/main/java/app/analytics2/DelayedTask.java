package app.analytics2;

import android.os.Handler;

import app.common.Checks;
import app.tasks.TaskRunner;

// Schedule a delayed task on the mainHandler.

public abstract class DelayedTask {

	public final TagContext context;

	// Shared across threads; volatile so the lazily created handler is seen fully constructed.
	public static volatile com.google.android.gms.internal.measurement.O_2 mainHandler;

	// Runnable used to post.

	public final TaskRunner postRunnable;
	public volatile long scheduledAt;

	public DelayedTask(TagContext context) {
		Checks.checkNotNull(context);

		this.context = context;
		postRunnable = new TaskRunner(4, this);
	}

	public final void schedule(long time) {
		// Clearing the old post first leaves at most one post pending. A negative time only
		// cancels the pending post.
		scheduledAt = 0L;
		getHandler().removeCallbacks(postRunnable);
		if (time >= 0) {
			// This records when the post was scheduled, not when it runs. If posting fails, only a
			// warning follows, and the value stays set.
			scheduledAt = System.currentTimeMillis();
			if (!getHandler().postDelayed(postRunnable, time)) {
				TagLogger logger = context.logger;
				TagContext.ensureInitialized(logger);
				logger.warnWithValue(time, "Failed to schedule delayed post. time");
			}
		}
	}

	/**
	 * Retrieves the handler for running the task on the main thread, creating it once under a lock on the class.
	 */
	public final Handler getHandler() {
		if (mainHandler != null) {
			return mainHandler;
		}

		synchronized(DelayedTask.class) {
			if (mainHandler == null) {
				// Bound to the main looper, so the task always runs on the main thread.
				mainHandler = new com.google.android.gms.internal.measurement.O_2(context.appContext.getMainLooper(), 1);
			}

			return mainHandler;
		}
	}
}
