/*
 * Pairs a chapter with the MediaItem built for it, with value equality over both.
 */
package app.player;

import androidx.media3.common.MediaItem;

import com.quadevo.voxa.data.models.Chapter;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemWrapper {
    public final Chapter chapter;
    public final MediaItem mediaItem;

    public MediaItemWrapper(Chapter chapter, MediaItem mediaItem) {
        this.chapter = chapter;
        this.mediaItem = mediaItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaItemWrapper)) {
            return false;
        }
        MediaItemWrapper other = (MediaItemWrapper) o;
        Chapter otherChapter = other.chapter;
        if (!Intrinsics.areEqual(this.chapter, otherChapter)) {
            return false;
        }
        if (!Intrinsics.areEqual(mediaItem, other.mediaItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null. The hash is chapterHash * 31 + mediaItemHash.
        int result = chapter.hashCode() * 31;
        return mediaItem.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MediaItemWrapper(chapter=" + chapter + ", mediaItem=" + mediaItem + ")";
    }
}
