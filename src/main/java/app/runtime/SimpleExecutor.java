package app.runtime;

import java.util.concurrent.Executor;

/**
 * Runs each task on a new thread in mode 0, otherwise directly on the calling thread.
 */
public final class SimpleExecutor implements Executor {
    public final int mode;

    public SimpleExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // Mode 0 starts a new thread per task; any other mode runs the task on the caller, so its
        // exceptions reach the caller.
        switch (this.mode) {
            case 0:
                new Thread(command).start();
                break;
            case 2:
                command.run();
                break;
            default:
                command.run();
        }
    }
}
