/*
 * Base for runtime components that have a one-shot initialized flag. The constructor increments
 * the runtime's registeredComponents. initialize() increments initializedComponents and sets the
 * flag only when canInitialize() returns false.
 */
package app.measurement;

public abstract class InitializableComponent extends ContainerResource {
    public boolean initialized;
    public InitializableComponent(MeasurementRuntime runtime) {
        super(runtime);
        ((MeasurementRuntime) this.runtime).registeredComponents++;
    }
    /**
     * Throws IllegalStateException until initialize() has set the flag.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
    /**
     * When canInitialize() returns true, the flag stays false and nothing is counted, so later
     * calls never throw.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            if (!this.canInitialize()) {
                ((MeasurementRuntime) this.runtime).initializedComponents.incrementAndGet();
                this.initialized = true;
            }
        }
    }

    public abstract boolean canInitialize();
}
