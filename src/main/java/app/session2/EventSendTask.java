/*
 * Sends one pending event through the owning sender's transport client on a worker thread. On
 * success it queues a type 0 BatchSendTask on the batch's shared cleanup executor, and that task
 * removes the event and releases the semaphore. On failure, an IOException included, it releases
 * the semaphore itself, so either way the waiting batch receives one permit.
 */
package app.session2;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public final class EventSendTask implements Runnable {
    public final Semaphore semaphore;
    public final SuspendUseCase event;
    public final ExecutorService executor;
    public final BatchSendTask parent;
    public final String key;

    public EventSendTask(BatchSendTask batchSendTask, SuspendUseCase suspendUseCase, String key, ExecutorService executorService, Semaphore semaphore) {
        this.parent = batchSendTask;
        this.event = suspendUseCase;
        this.key = key;
        this.executor = executorService;
        this.semaphore = semaphore;
    }

    @Override
    public final void run() {
        Transport transport = ((BatchSender) this.parent.state).transport;
        SuspendUseCase suspendUseCase = this.event;
        transport.getClass();
        boolean sent;
        try {
            sent = suspendUseCase.send((ButtonBinding) transport.config.client);
        } catch (IOException e) {
            Utils.logError(e);
            sent = false;
        }
        if (sent) {
            BatchSender instance = BatchSender.instance;
            this.executor.execute(new BatchSendTask(0, this));
            return;
        }
        BatchSender instance2 = BatchSender.instance;
        this.semaphore.release();
    }
}
