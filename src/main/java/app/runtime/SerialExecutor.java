/*
 * Runs submitted tasks one at a time, in submission order, on a backing executor. execute wraps
 * each task, queues the wrapper and starts the queue only when nothing is active. scheduleNext
 * takes the head of the queue, stores it in activeTask and hands it to the backing executor. In
 * mode 0 the wrapper is TaskRunner kind 0, which calls scheduleNext in a finally block, so the
 * next task is handed over only after the previous one returns or throws. All access to the queue
 * and to activeTask happens while holding lock.
 */
package app.runtime;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import lang.KotlinChecks;

import tasks.CommandRunnable;

/**
 * Executor-based utility that runs tasks sequentially, ensuring that only
 * one task runs at any given time and only after the previous one executed.
 */
public final class SerialExecutor implements Executor {
    public final int mode;
    public final Object lock;
    public final ArrayDeque taskQueue;
    public final Executor executor;
    /**
     * The wrapper most recently handed to the backing executor, or null once the queue has
     * drained; execute reads this to decide whether to start the queue.
     */
    public Runnable activeTask;

    /**
     * Creates a {@code SerialExecutor} with the backing {@code executor}.
     * Tasks are executed sequentially, the next task executing only
     * after the current task has executed to completion.
     */
    public SerialExecutor(int mode, Executor executor) {
        this.mode = mode;
        // Both branches build the same state; only mode 1 first checks executor for null, and
        // every other value falls to the default branch.
        switch (mode) {
            case 0:
            default:
                this.lock = new Object();
                this.taskQueue = new ArrayDeque();
                this.executor = executor;
                break;
            case 1:
                KotlinChecks.checkParameter(executor, "executor");
                this.executor = executor;
                this.taskQueue = new ArrayDeque();
                this.lock = new Object();
        }
    }

    /**
     * Called from execute while lock is held (the lock is reentrant) and from a finished wrapper.
     * poll returns null on an empty queue, so activeTask becomes null and the next execute starts
     * the queue again.
     */
    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.activeTask = (Runnable) this.taskQueue.poll();
                    Runnable taskRunner = this.activeTask;
                    if (taskRunner != null) {
                        this.executor.execute(taskRunner);
                    }
                }
                return;

            default:
                synchronized (this.lock) {
                    Runnable nextRunnable = (Runnable) this.taskQueue.poll();
                    this.activeTask = nextRunnable;
                    if (nextRunnable != null) {
                        this.executor.execute(nextRunnable);
                    }
                    return;
                }
        }
    }

    @Override
    public final void execute(Runnable task) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    this.taskQueue.add(new TaskRunner(this, 0, task));
                    // A task added while another is active only waits in the queue; the active
                    // wrapper's scheduleNext picks it up later, which keeps the order first in,
                    // first out.
                    if (this.activeTask == null) {
                        this.scheduleNext();
                    }
                }
                return;

            default:
                KotlinChecks.checkParameter(task, "command");
                synchronized (this.lock) {
                    this.taskQueue.offer(new CommandRunnable(task, 2, this));
                    if (this.activeTask == null) {
                        this.scheduleNext();
                    }
                }
        }
    }
}
