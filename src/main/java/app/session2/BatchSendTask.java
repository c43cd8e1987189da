/*
 * Runs one of two jobs chosen by taskType. Any type other than 0 treats state as a BatchSender. It
 * takes the sender's locks, advances a send counter kept in shared preferences, and gives each
 * pending event stored under an earlier send id to its own EventSendTask. It then waits up to 60
 * seconds for them to finish. Type 0 is queued by an EventSendTask after a successful send. It
 * removes that event's key from the sender's pending map and its store, then releases the shared
 * semaphore that the batch is waiting on.
 */
package app.session2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class BatchSendTask implements Runnable {
    public final int taskType;
    public final Object state;

    public BatchSendTask(int taskType, Object state) {
        this.taskType = taskType;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Removes the sent event from the pending map and then from the store, both under
                // the same key string.
                try {
                    ((BatchSender) ((EventSendTask) this.state).parent.state).pendingEvents.remove(((EventSendTask) this.state).key);
                    ((TrialOptions) ((BatchSender) ((EventSendTask) this.state).parent.state).store).remove(((EventSendTask) this.state).key);
                } catch (Throwable error) {
                    // If logging or reporting throws, this inner catch still releases the permit
                    // before rethrowing, so the batch waiting in tryAcquire is not left one permit
                    // short.
                    try {
                        BatchSender instance = BatchSender.instance;
                        Utils.logError(error);
                        BatchSender batchSender = ((BatchSender) ((EventSendTask) this.state).parent.state);
                        batchSender.reportError(error);
                    } catch (Throwable error2) {
                        ((EventSendTask) this.state).semaphore.release();
                        throw error2;
                    }
                }
                ((EventSendTask) this.state).semaphore.release();
                return;
            default:
                BatchSender sender = (BatchSender) this.state;
                try {
                    try {
                        // batchLock is held for the whole batch and released in finally. stateLock
                        // guards only the send id update. A failed acquire is only logged, and the
                        // batch carries on.
                        sender.batchLock.acquire();
                        sender.stateLock.acquire();
                    } catch (Throwable error) {
                        BatchSender instance = BatchSender.instance;
                        Utils.logError(error);
                    }
                    Context context = ((TrialOptions) sender.store).context;
                    int level = Utils.logLevel;
                    // The next id is the stored one plus one; with nothing stored yet, the default
                    // 0 gives 1.
                    long nextSendId = context.getSharedPreferences("batch_send_id", 0).getLong("sendId", 0L) + 1;
                    // commit() writes synchronously. A failed write is only logged, and the
                    // in-memory id below still advances.
                    try {
                        SharedPreferences.Editor edit = context.getSharedPreferences("batch_send_id", 0).edit();
                        edit.putLong("sendId", nextSendId);
                        edit.commit();
                    } catch (Throwable error) {
                        int level2 = Utils.logLevel;
                        Utils.logError(error);
                    }
                    sender.sendId = nextSendId;
                    sender.stateLock.release();
                    BatchSender instance2 = BatchSender.instance;
                    sender.pendingEvents.size();
                    // This executor is shared by every EventSendTask of the batch for its type 0
                    // cleanup, so removals of sent events run one at a time on one thread.
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    // Iterating a snapshot of the keys keeps the loop unaffected when cleanup
                    // tasks remove entries from the map.
                    String[] keys = (String[]) ((AbstractMap) sender.pendingEvents).keySet().toArray(new String[0]);
                    // Only events stored under an earlier send id are sent
                    LinkedList linkedList = new LinkedList();
                    for (int i = 0; i < keys.length; i++) {
                        // Each key is a JSON string carrying send_id. With sendId now 5, a key
                        // with send_id 4 is sent and one with 5 is kept. A key that is not valid
                        // JSON throws, which ends the whole batch in the outer catch.
                        if (new JSONObject(keys[i]).getLong("send_id") < sender.sendId) {
                            linkedList.add(keys[i]);
                        }
                    }
                    String[] staleKeys = (String[]) linkedList.toArray(new String[0]);
                    // The semaphore starts with no permits; each finished event task adds one.
                    Semaphore semaphore = new Semaphore(0, true);
                    for (String key : staleKeys) {
                        SuspendUseCase suspendUseCase = (SuspendUseCase) sender.pendingEvents.get(key);
                        BatchSender instance3 = BatchSender.instance;
                        suspendUseCase.toString();
                        try {
                            // Each event gets its own single-thread executor, which is shut down
                            // right after queueing so its thread ends once the task is done.
                            ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
                            sendExecutor.execute(new EventSendTask(this, suspendUseCase, key, newSingleThreadExecutor, semaphore));
                            sendExecutor.shutdown();
                        } catch (Throwable error) {
                            BatchSender instance4 = BatchSender.instance;
                            Utils.logError(error);
                            sender.reportError(error);
                        }
                    }
                    try {
                        // Needs one permit per stale key, or gives up after 60 seconds. The
                        // boolean result is ignored, so the batch ends either way.
                        semaphore.tryAcquire(staleKeys.length, 60L, TimeUnit.SECONDS);
                    } catch (Throwable error) {
                        BatchSender instance5 = BatchSender.instance;
                        Utils.logError(error);
                    }
                } catch (Throwable error) {
                    BatchSender instance6 = BatchSender.instance;
                    Utils.logError(error);
                    sender.reportError(error);
                } finally {
                    // batchLock is released on every exit path, including after an exception.
                    sender.batchLock.release();
                }
                return;
        }
    }
}
