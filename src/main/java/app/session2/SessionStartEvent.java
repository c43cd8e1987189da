/*
 * Event of type "SESSION_START" with the given timestamp. It builds a TaggedRequest with tag 5,
 * targets the /start path, and has a counter that starts at 0.
 */
package app.session2;

import app.textfield.TaggedRequest;

public final class SessionStartEvent extends SuspendUseCase {
    public static final int SESSION_START_TYPE = 0x0;
    public int counter = 0x0;

    public SessionStartEvent(long timestamp) {
        super(timestamp, "SESSION_START");
    }

    @Override
    public final TaggedRequest createRequest() {
        return new TaggedRequest(5, this);
    }

    @Override
    public final String getPath() {
        return "/start";
    }
}
