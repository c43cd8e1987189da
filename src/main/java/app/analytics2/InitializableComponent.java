/*
 * Base for components that must be initialized before use, tracked by one initialized flag.
 * Constructing one with a MeasurementManager raises that manager's activeComponents count.
 * initializeOnce marks non-deferred components ready at once and counts them in
 * querySubmissionsScheduled. Deferred components wait for initialize, which runs onInitialize
 * first.
 */
package app.analytics2;

import app.measurement.MeasurementManager;
import component.ComponentBase;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(MeasurementManager measurementManager) {
        super(measurementManager);
        ((MeasurementManager) target).activeComponents++;
    }

    public abstract boolean  isInitializationDeferred();
    public abstract void onInitialize();


    public void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void initialize() {
        // The flag is set only after onInitialize returns, so a throwing hook leaves the component
        // uninitialized.
        onInitialize();
        initialized = true;
    }

    public void initializeOnce() {
        
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Components that do not defer their setup are marked initialized right away
        if (!isInitializationDeferred()) {
            ((MeasurementManager) target).querySubmissionsScheduled.incrementAndGet();
            initialized = true;
        }
    }

    public void requireInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public InitializableComponent() {
    }

    public InitializableComponent(ComponentOwner owner) {
        super(owner);
    }

}
