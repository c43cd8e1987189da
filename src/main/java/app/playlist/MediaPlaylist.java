/*
 * Holds one media playlist: sequence numbers, timing targets, flags, DRM data, segments, trailing
 * parts, variables and server control. The constructor derives the total duration from the last
 * part or segment, then clamps the requested start offset into that duration. copyWithKeys ignores
 * its keys and returns the same instance.
 */
package app.playlist;

import base.ValueOps;
import collect.ImmutableList;
import collect.ImmutableMap;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;
import java.util.Map;

public final class MediaPlaylist extends BasePlaylist {

    public final int playlistType;
    public final long startTimeUs;
    public final boolean hasDiscontinuitySequence;
    public final boolean hasEndTag;
    public final int discontinuitySequence;
    public final long mediaSequence;
    public final int version;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final boolean hasProgramDateTime;
    public final boolean hasPositiveStartOffset;
    public final DrmInitData drmInitData;
    public final ImmutableList segments;
    public final ImmutableList trailingParts;
    public final ImmutableMap variables;
    public final long durationUs;
    public final long timeOffsetUs;
    public final boolean hasPositiveOffset;
    public final ServerControl serverControl;

    public MediaPlaylist(
            int playlistType,
            String baseUri,
            List list,
            long startOffsetUs,
            boolean hasDiscontinuitySequence,
            long startTimeUs,
            boolean hasEndTag,
            int discontinuitySequence,
            long mediaSequence,
            int version,
            long targetDurationUs,
            long partTargetDurationUs,
            boolean hasIndependentSegments,
            boolean hasProgramDateTime,
            boolean hasPositiveStartOffset,
            DrmInitData drmInitData,
            List segments,
            List trailingParts,
            ServerControl serverControl,
            Map map) {
        super(baseUri, hasIndependentSegments, list);
        this.playlistType = playlistType;
        this.startTimeUs = startTimeUs;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.hasEndTag = hasEndTag;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasProgramDateTime = hasProgramDateTime;
        this.hasPositiveStartOffset = hasPositiveStartOffset;
        this.drmInitData = drmInitData;
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.variables = ImmutableMap.copyOf(map);
        // Duration is the end of the last trailing part if any parts exist, else the end of the
        // last segment, else 0. Parts take priority even when segments are present. Both are read
        // from the constructor arguments via ValueOps.last and cast to Part or Segment. Example: a
        // last segment starting at 20,000,000 with a duration of 6,000,000 gives 26,000,000.
        long duration = 0L;
        if (!trailingParts.isEmpty()) {
            Part last = (Part) ValueOps.last(trailingParts);
            duration = last.relativeStartTimeUs + last.durationUs;
        } else if (!segments.isEmpty()) {
            Segment last2 = (Segment) ValueOps.last(segments);
            duration = last2.relativeStartTimeUs + last2.durationUs;
        }
        this.durationUs = duration;
        // An unset offset stays unset; a negative offset counts back from the end.
        this.timeOffsetUs = startOffsetUs != -9223372036854775807L ? startOffsetUs >= 0L ? Math.min(duration, startOffsetUs) : Math.max(0L, duration + startOffsetUs) : -9223372036854775807L;
        // The unset sentinel is negative, so an unset offset also yields false here.
        this.hasPositiveOffset = startOffsetUs >= 0L;
        this.serverControl = serverControl;
    }

    /**
     * Returns this same instance whatever keys are passed.
     */
    @Override
    public final Object copyWithKeys(List list) {
        return this;
    }
}
