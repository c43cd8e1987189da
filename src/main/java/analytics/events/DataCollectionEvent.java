/*
 * Wraps one data-collection default change as an untyped payload and prints it with the change
 * class.
 */
package analytics.events;

import com.google.firebase.DataCollectionDefaultChange;

public final class DataCollectionEvent {
    public final Object payload;

    public DataCollectionEvent(DataCollectionDefaultChange dataCollectionDefaultChange) {
        this.payload = dataCollectionDefaultChange;
    }

    @Override
    public final String toString() {
        Class cls = DataCollectionDefaultChange.class;
        // The class object prints as "class " followed by the full class name, not as the simple
        // name.
        return String.format("Event{type: %s, payload: %s}", cls, this.payload);
    }
}
