/*
 * Message kinds whose integer codes are stored in value, so reordering the constants would not
 * change the codes getValue reports.
 */
package messaging;

import encoding.CodedValue;

public enum MessageType implements CodedValue {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int value;

    MessageType(int i) {
        this.value = i;
    }

    @Override // encoding.CodedValue
    public final int getValue() {
        return this.value;
    }
}
