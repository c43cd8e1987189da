/*
 * Base for manifest playlists that stores a base URI, a read-only tags list and an
 * independent-segments flag for its subclasses.
 */
package app.playlist;

import manifest.FilterableManifest;

import java.util.Collections;
import java.util.List;

public abstract class BasePlaylist implements FilterableManifest {
    public final String baseUri;
    public final List tags;
    public final boolean hasIndependentSegments;

    public BasePlaylist(String baseUri, boolean hasIndependentSegments, List tags) {
        this.baseUri = baseUri;
        // This wraps the caller's list rather than copying it, so later changes to that list show
        // through this read-only view.
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }
}
