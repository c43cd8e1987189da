/*
 * Keeps a binder proxy to the analytics service and, while one is set, packs a hit's parameters,
 * timestamp, a base URL and an empty extra-hit list into a parcel sent as transaction 1. A
 * successful send restarts the throttle and schedules the dispatch timer with the interval flag.
 * disconnect unbinds the connection callbacks, clears the proxy and logs through the owner's hit
 * dispatcher. The public methods other than rescheduleDispatch assert the main thread and
 * initialization before reading service.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelBinderProxy;
import checks.Checks;
import connections.ServiceLocator;
import threads.ThreadUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Client bound to AnalyticsService. Once bound, this facade supports sending hits
 * through the service and rescheduling their dispatch.
 */
public final class AnalyticsServiceClient extends InitializableComponent {

    /**
     * Null means not connected: isConnected and sendHit read it, and disconnect resets it.
     */
    public AnalyticsServiceProxy service;

    public final DispatchThrottle dispatchThrottle;

    public final ConnectionCallbacks connectionCallbacks;

    public final HitDispatchTimer dispatchTimer;

    public AnalyticsServiceClient(TagContext tagContext) {
        super(tagContext);
        dispatchThrottle = new DispatchThrottle(tagContext.context, 0);
        // Passed to unbindService as the ServiceConnection, so unbinding targets this same
        // callbacks object.
        connectionCallbacks = new ConnectionCallbacks(0, this);
        // The 2 sets the timer's intervalSeconds, but the delay actually scheduled comes from the
        // interval flag in rescheduleDispatch.
        dispatchTimer = new HitDispatchTimer(this, tagContext, 2);
    }

    @Override
    public final void onInitialize() {
    }

    /**
     * Unbind service.
     */
    public final void disconnect() {
        ThreadUtils.assertMainThread();
        ensureInitialized();
        try {
            // Unbind exceptions are swallowed so disconnect still clears and logs even when the
            // connection was never bound.
            ServiceLocator.get().unbindService(
                    getContext(), connectionCallbacks /* ServiceConnection */);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }
        // If service was non-null, log the disconnect.
        if (service != null) {
            // Cleared before logging, so isConnected already reports false.
            service = null;
            AnalyticsController owner = getOwner();
            owner.ensureInitialized();
            ThreadUtils.assertMainThread();
            ThreadUtils.assertMainThread();
            HitDispatcher hitDispatcher = (HitDispatcher) owner.hitDispatcher;
            hitDispatcher.ensureInitialized();
            hitDispatcher.log("Service disconnected");
        }
    }

    /**
     * @return true if service is connected; false otherwise.
     */
    public final boolean isConnected() {
        ThreadUtils.assertMainThread();
        ensureInitialized();
        return service != null;
    }

    /**
     * This lets consumer send in hit parameters and service will construct and send them
     * out to the backend.
      */
    public final boolean sendHit(SubscriptionPlan onPublisherSubscriptionChangedCommand) {
        Checks.checkNotNull(onPublisherSubscriptionChangedCommand);
        ThreadUtils.assertMainThread();
        ensureInitialized();
        // A local copy keeps the null check and the transaction on the same proxy.
        final ParcelBinderProxy currentService = service;
        if (currentService == null) {
            // Returns early without sending or rescheduling.
            return false;
        }

        ensureFlagsLoaded();
        // useSecure picks the https URL flag, otherwise the http URL flag.
        String baseUrl = onPublisherSubscriptionChangedCommand.useSecure ?
                (String) FlagRegistry.httpsUrlFlag.get() :
                (String) FlagRegistry.httpUrlFlag.get();
        List additionalHits = Collections.emptyList();

        try {
            // send hit through analytics service
            Map parameters = onPublisherSubscriptionChangedCommand.parameters;
            long timestamp = onPublisherSubscriptionChangedCommand.timestamp;
            // The write order (map, timestamp, URL, typed list) must match the order in which the
            // service reads the parcel.
            Parcel parcel = currentService.obtainParcel();
            parcel.writeMap(parameters);
            parcel.writeLong(timestamp);
            parcel.writeString(baseUrl);
            parcel.writeTypedList(additionalHits);
            currentService.transact(1, parcel);
            // Reschedule the next dispatch internally.
            rescheduleDispatch();
            return true;
        } catch (RemoteException e) {
            // A failed transaction returns false and skips rescheduling.
            log("Failed to send hits to AnalyticsService");
            return false;
        }
    }

    /**
     * Reschedule next dispatch.
     */
    public final void rescheduleDispatch() {
        dispatchThrottle.start();
        ensureFlagsLoaded();
        // The flag value is cast to Long and unboxed; a null value would throw here.
        long dispatchInterval = (Long) FlagRegistry.dispatchIntervalFlag.get();
        dispatchTimer.schedule(dispatchInterval);
    }

}
