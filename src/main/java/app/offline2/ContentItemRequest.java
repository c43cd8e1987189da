package app.offline2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class ContentItemRequest {
    public final String contentItemId;
    public final Job job;
    public boolean pending;

    /**
     * contentItemId must be non-null, but job is not checked. A new request always starts
     * pending.
     */
    public ContentItemRequest(String contentItemId, Job job) {
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
        this.job = job;
        this.contentItemId = contentItemId;
        this.pending = true;
    }
}
