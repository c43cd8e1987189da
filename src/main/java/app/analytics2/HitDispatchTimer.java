package app.analytics2;

/**
 * Class wraps timer task for dispatching hits.
 */
public final class HitDispatchTimer extends DelayedTask {

    /**
     * Owner of this timer.
     */
    public final InitializableComponent owner;

    public final int intervalSeconds;

    public HitDispatchTimer(InitializableComponent owner, TagContext tagContext,
                     int intervalSeconds) {
        super(tagContext);
        // Fixed at construction; AnalyticsServiceClient passes 2.
        this.intervalSeconds = intervalSeconds;
        this.owner = owner;
    }

}
