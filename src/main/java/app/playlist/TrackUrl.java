/*
 * Immutable holder of a track's URI, Format and label. MasterPlaylist reads its uri when gathering
 * stream URLs and skips it when null.
 */
package app.playlist;

import media.Format;

import android.net.Uri;

public final class TrackUrl {
    public final Uri uri;
    public final Format format;
    public final String label;

    public TrackUrl(Uri uri, Format trackFormat, String label) {
        this.uri = uri;
        this.format = trackFormat;
        this.label = label;
    }
}
