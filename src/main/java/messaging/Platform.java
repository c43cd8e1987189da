/*
 * Platforms a message can target, each with a fixed integer code; UNKNOWN_OS holds 0.
 */
package messaging;

import encoding.CodedValue;

public enum Platform implements CodedValue {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int value;

    Platform(int i) {
        this.value = i;
    }

    @Override // encoding.CodedValue
    public final int getValue() {
        return this.value;
    }
}
