package app.analytics2;

public final class DispatchState {

    /**
     * Lock around dispatch state.
     */
    public final Object lock;

    /**
     * The instant of last dispatch.
     */
    public long lastDispatchTime;

    public double dispatchIntervalSeconds;

    public DispatchState() {
        this.lock = new Object();
        // Default dispatch interval of 60 seconds until something assigns another value.
        this.dispatchIntervalSeconds = 60.;
    }

}
