/*
 * Runtime component that bundles a CheckedChangeListener, a SessionTimer and an IndexedTask, each
 * built with this controller, plus an O_2 handler on the main looper that is created on first use.
 * Its canInitialize() returns false, so the base class's initialize() marks it initialized on the
 * first call.
 */
package app.measurement;

import android.os.Looper;

import app.dispatch.IndexedTask;
import com.google.android.gms.internal.measurement.O_2;
import listeners.CheckedChangeListener;
import timers.SessionTimer;

public final class ConnectionController extends InitializableComponent {
    /**
     * Returning false makes InitializableComponent.initialize() count this component and set its
     * flag immediately.
     */
    public final boolean canInitialize() {
        return false;
    }
    public boolean bound = true;
    public final CheckedChangeListener sessionListener = new CheckedChangeListener(4, this);
    public final SessionTimer sessionTimer = new SessionTimer(this);
    public final IndexedTask connectTask = new IndexedTask(19, this);
    public O_2 handler;
    public ConnectionController(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * Must be called on the worker thread. The handler is created once and reused, and it is bound
     * to the main looper rather than the caller's thread.
     */
    public final void ensureHandler() {
        this.checkOnWorkerThread();
        if (this.handler == null) {
            this.handler = new O_2(Looper.getMainLooper());
        }
    }
}
