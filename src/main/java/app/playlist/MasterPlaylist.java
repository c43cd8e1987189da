/*
 * Models a master playlist holding variant, audio and subtitle entries plus a muxed format,
 * captions, session data and extras. The constructor gathers a deduplicated list of stream URIs in
 * a fixed order. copyWithKeys builds a narrowed copy that keeps only the entries whose StreamKey
 * group and index were selected. Lists are exposed as read-only views, and EMPTY gives a ready
 * instance with nothing in it.
 */
package app.playlist;

import media.Format;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MasterPlaylist extends BasePlaylist {

    /**
     * Shared empty instance with an empty base URI, empty lists and map, no muxed format and a
     * false flag.
     */
    public static final MasterPlaylist EMPTY = new MasterPlaylist(
            "",
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            null,
            Collections.emptyList(),
            false,
            Collections.emptyMap(),
            Collections.emptyList());

    public final List urls;
    public final List variants;
    public final List audios;
    public final List subtitles;
    public final Format muxedFormat;
    public final List closedCaptions;
    public final Map sessionData;
    public final List extras;

    public MasterPlaylist(
            String baseUri,
            List tags,
            List variants,
            List mediaTracks,
            List audios,
            List subtitles,
            List closedCaptionTracks,
            Format muxedFormat,
            List closedCaptions,
            boolean hasVideoTracks,
            Map map,
            List extras) {
        super(baseUri, hasVideoTracks, tags);

        // URIs are collected in a fixed order: variants first, then media tracks, audios,
        // subtitles and closed-caption tracks. A URI already present is skipped, so each one
        // appears once, at its first position.
        ArrayList urls = new ArrayList();
        for (int i = 0; i < variants.size(); i++) {
            Uri uri = ((Variant) variants.get(i)).uri;
            if (!urls.contains(uri)) {
                urls.add(uri);
            }
        }

        addUniqueUris(mediaTracks, urls);
        addUniqueUris(audios, urls);
        addUniqueUris(subtitles, urls);
        addUniqueUris(closedCaptionTracks, urls);

        this.urls = Collections.unmodifiableList(urls);
        this.variants = Collections.unmodifiableList(variants);
        Collections.unmodifiableList(mediaTracks);
        this.audios = Collections.unmodifiableList(audios);
        this.subtitles = Collections.unmodifiableList(subtitles);
        Collections.unmodifiableList(closedCaptionTracks);
        this.muxedFormat = muxedFormat;
        // A null closedCaptions argument stays null instead of being wrapped, so readers of this
        // field must handle null.
        this.closedCaptions = closedCaptions != null ? Collections.unmodifiableList(closedCaptions) : null;
        this.sessionData = Collections.unmodifiableMap(map);
        this.extras = Collections.unmodifiableList(extras);
    }

    /**
     * Appends each track's URI unless it is null or already in the list. contains compares with
     * equals, so the work grows with list size times track count. Every element must be a TrackUrl
     * or the cast fails.
     */
    public static void addUniqueUris(List tracks, ArrayList uris) {
        for (int i = 0; i < tracks.size(); i++) {
            Uri uri = ((TrackUrl) tracks.get(i)).uri;

            if (uri != null && !uris.contains(uri)) {
                uris.add(uri);
            }
        }
    }

    /**
     * Keeps the item at index i when any key has L equal to group and M equal to i. The output
     * follows item order, not key order, and break stops an item from being added twice. Example:
     * items [a, b, c] with keys (0,2), (0,0), (1,1) and group 0 give [a, c].
     */
    public static ArrayList filterByGroup(
            List items,
            List keys,
            int group) {
        ArrayList filtered = new ArrayList(keys.size());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            for (int j = 0; j < keys.size(); j++) {
                StreamKey streamKey = (StreamKey) keys.get(j);
                if (streamKey.L == group && streamKey.M == i) {
                    filtered.add(item);
                    break;
                }
            }
        }
        return filtered;
    }

    /**
     * Groups 0, 1 and 2 select variants, audios and subtitles. Media tracks and closed-caption
     * tracks become empty, while the format, captions, tags, flag, session data and extras carry
     * over unchanged.
     */
    @Override
    public final Object copyWithKeys(List keys) {
        ArrayList filteredVariants = filterByGroup(variants, keys, 0);
        List emptyList = Collections.emptyList();
        List filteredAudios = filterByGroup(audios, keys, 1);
        List filteredSubtitles = filterByGroup(subtitles, keys, 2);
        List emptyList2 = Collections.emptyList();

        Map sessionData = this.sessionData;
        List extras = this.extras;

        return new MasterPlaylist(
                baseUri,
                tags,
                filteredVariants,
                emptyList,
                filteredAudios,
                filteredSubtitles,
                emptyList2,
                muxedFormat,
                closedCaptions,
                hasIndependentSegments,
                sessionData,
                extras);
    }
}
