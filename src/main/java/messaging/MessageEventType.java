/*
 * Event kinds for a message, each carrying a fixed integer code that getValue returns;
 * UNKNOWN_EVENT is 0.
 */
package messaging;

import encoding.CodedValue;

public enum MessageEventType implements CodedValue {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int value;

    MessageEventType(int i) {
        this.value = i;
    }

    @Override // encoding.CodedValue
    public final int getValue() {
        return this.value;
    }
}
