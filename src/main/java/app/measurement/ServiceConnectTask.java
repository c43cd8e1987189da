/*
 * Runnable that installs a newly bound IMeasurementService on the owner's
 * MeasurementServiceClient. Both modes take the owner's lock, clear connecting, and, only when the
 * client is not already connected, log, check the worker thread, store the connection, run pending
 * tasks and call resetIdleTimer. Mode 0 logs at verbose level, and any other mode logs at debug
 * level with different wording.
 */
package app.measurement;

import app.analytics2.ServiceBinding;
import reflect.TextBinder;

public final class ServiceConnectTask implements Runnable {
    public final ServiceBinding owner;
    public final IMeasurementService connection;
    public final int mode;

    public ServiceConnectTask(ServiceBinding owner, IMeasurementService connection, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.connection = connection;
    }

    public final void run() {
        switch(mode) {
            case 0:
                // Holding the owner's lock covers the flag reset and the service swap together,
                // relative to any other block that locks the same ServiceBinding.
                synchronized (owner) {
                    // connecting is cleared even when the new connection is then dropped.
                    owner.connecting = false;
                    // If a service is already connected, the new connection is ignored and the
                    // existing one stays.
                    if (!((MeasurementServiceClient) owner.client).isConnected()) {
                        ((MeasurementServiceClient) owner.client).getLogger().verbose.log("Connected to service");
                        MeasurementServiceClient client = (MeasurementServiceClient) owner.client;
                        client.checkOnWorkerThread();
                        TextBinder.checkNotNull(connection);
                        client.service = connection;
                        // Runs after the assignment so that queued work sees the new service.
                        client.runPendingTasks();
                        client.resetIdleTimer();
                    }
                }
                return;
            default:
                // Same sequence as mode 0; only the log level and message differ.
                synchronized (owner) {
                    owner.connecting = false;
                    if (!((MeasurementServiceClient) owner.client).isConnected()) {
                        ((MeasurementServiceClient) owner.client).getLogger().debug.log("Connected to remote service");
                        MeasurementServiceClient client = (MeasurementServiceClient) owner.client;
                        client.checkOnWorkerThread();
                        TextBinder.checkNotNull(connection);
                        client.service = connection;
                        client.runPendingTasks();
                        client.resetIdleTimer();
                    }
                }
        }
    }
}
