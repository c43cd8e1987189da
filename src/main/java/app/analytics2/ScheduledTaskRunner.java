package app.analytics2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Simple helper class to run the tasks in the provided executor.
 *
 */
public final class ScheduledTaskRunner {

    /**
     * An executor to run the tasks.
     */
    public final ScheduledExecutorService executor;

    /**
     * Future of the pending task; or null if no task is pending.
     */
    public ScheduledFuture pendingFuture;

    /**
     * Wraps a single-thread scheduled pool with {@link Executors#unconfigurableScheduledExecutorService(ScheduledExecutorService)}
     * so that the underlying executor cannot be reconfigured by its callers.
     */
    public ScheduledTaskRunner() {
        // A single core thread means scheduled tasks run one at a time and never overlap.
        this.executor =
                Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(
                        /* corePoolSize= */1));
        // Stays null until a task is scheduled.
        this.pendingFuture = null;
    }
}
