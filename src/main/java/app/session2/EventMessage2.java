/*
 * Event of type "EVENT" with the given timestamp. It builds a TaggedRequest with tag 6 and is sent
 * to the /event path.
 */
package app.session2;

import app.textfield.TaggedRequest;

public final class EventMessage2 extends SuspendUseCase {
    public static final int EVENT_TYPE = 0x0;

    public EventMessage2(long timestamp) {
        super(timestamp, "EVENT");
    }

    @Override
    public final TaggedRequest createRequest() {
        return new TaggedRequest(6, this);
    }

    @Override
    public final String getPath() {
        return "/event";
    }
}
