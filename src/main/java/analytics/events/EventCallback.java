package analytics.events;

/**
 * A single-method callback that receives each DataCollectionEvent delivered to it.
 */
public interface EventCallback {
    void onEvent(DataCollectionEvent dataCollectionEvent);
}
