/*
 * Starts a multipart body: each builder gets a fresh random UUID string as its boundary,
 * PlanResult.DEFAULT_TYPE as its media type, and an empty parts list.
 */
package app.http;

import app.util.Intrinsics;
import buffer.PathString;

import java.util.ArrayList;
import java.util.UUID;

public final class MultipartBuilder {

    public final PathString boundary;
    public GoalUiState mediaType;
    public final ArrayList parts;

    public MultipartBuilder() {
        String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
        PathString empty = PathString.EMPTY;

        this.boundary = PathStrings.of(string);
        this.mediaType = PlanResult.DEFAULT_TYPE;

        this.parts = new ArrayList();
    }

}
