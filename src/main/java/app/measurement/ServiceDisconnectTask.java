/*
 * Runnable that reacts to the measurement service going away on the owner's
 * MeasurementServiceClient. Mode 0 clears the service and calls resetIdleTimer unconditionally,
 * without a worker-thread check. Any other mode checks the worker thread, and only if a service is
 * set clears it, logs the AppMeasurementService component name and calls reconnect().
 */
package app.measurement;

import android.content.ComponentName;

import app.analytics2.ServiceBinding;

public final class ServiceDisconnectTask implements Runnable {
    public final int mode;
    public final ServiceBinding owner;

    public ServiceDisconnectTask(ServiceBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void run() {
        ServiceBinding owner = this.owner;
        switch(mode) {
            case 0:
                MeasurementServiceClient client = (MeasurementServiceClient) owner.client;
                client.service = null;
                client.resetIdleTimer();
                return;
            default:
                MeasurementServiceClient serviceClient = (MeasurementServiceClient) owner.client;
                // The ComponentName is used only in the log message below.
                ComponentName cn = new ComponentName(((MeasurementServiceClient) owner.client).getContext(), "com.google.android.gms.measurement.AppMeasurementService");
                serviceClient.checkOnWorkerThread();
                // A repeat disconnect finds service already null, so it neither logs nor
                // reconnects again.
                if (serviceClient.service != null) {
                    serviceClient.service = null;
                    serviceClient.getLogger().verbose.log(cn, "Disconnected from device MeasurementService");
                    serviceClient.checkOnWorkerThread();
                    serviceClient.reconnect();
                }
        }

    }
}
