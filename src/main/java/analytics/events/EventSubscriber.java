package analytics.events;

/**
 * A single-method listener that takes a DataCollectionEvent, with the same shape as EventCallback.
 */
public interface EventSubscriber {
    void onEvent(DataCollectionEvent dataCollectionEvent);
}
