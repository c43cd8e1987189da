/*
 * Wraps a single Message in a final field; NONE is a constant zero.
 */
package messaging;

import app.listener.CheckedChangeListener;

public final class MessageEnvelope {
    public static final int NONE;
    public final Message message;

    static {
        NONE = 0;
        new CheckedChangeListener(20);
    }

    public MessageEnvelope(Message message) {
        this.message = message;
    }
}
