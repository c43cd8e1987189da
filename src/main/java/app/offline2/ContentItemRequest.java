package app.offline2;

import app.coroutines.flow.ContentScope;
import coroutines.ContentScopeImpl;

import kotlin.jvm.internal.Intrinsics;

public final class ContentItemRequest {
    public final String contentItemId;
    public final ContentScope scope;
    public boolean pending;

    /**
     * contentItemId must be non-null, but scope is not checked. A new request always starts
     * pending.
     */
    public ContentItemRequest(String contentItemId, ContentScopeImpl scope) {
        Intrinsics.checkNotNullParameter(contentItemId, "contentItemId");
        this.scope = scope;
        this.contentItemId = contentItemId;
        this.pending = true;
    }
}
