/*
 * Pairs one chapter with its download state to make a single list row. Its stable id comes from
 * the chapter alone, while equals, hashCode and toString use both fields. Two rows with the same
 * chapter but different states therefore compare unequal, yet they share one stable id.
 */
package app.chapterlist;

import app.ids.StableIdentified;
import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.Chapter;
import com.quadevo.voxa.shared.utils.offline.DownloadState;

public final class ChapterListItemModel implements StableIdentified {

    /**
     * Only chapter is null-checked in the constructor, yet hashCode also needs downloadState to be
     * non-null.
     */
    public final DownloadState downloadState;
    public final Chapter chapter;

    public ChapterListItemModel(DownloadState downloadState, Chapter chapter) {
        Intrinsics.checkNotNullParameter(chapter, "chapter");
        this.downloadState = downloadState;
        this.chapter = chapter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        boolean z = false;
        if (!(obj instanceof ChapterListItemModel)) {
            return false;
        }

        ChapterListItemModel another = (ChapterListItemModel) obj;

        if (downloadState == another.downloadState) {
            z = Intrinsics.areEqual(chapter, another.chapter);
        }

        return z;
    }

    @Override
    public final long getStableId() {
        return chapter.getStableId();
    }

    @Override
    public final int hashCode() {
        // Chapter hash plus 31 times state hash; for example, a chapter hash of 7 and a state hash
        // of 2 give 7 + 62 = 69.
        return chapter.hashCode() + downloadState.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ChapterListItemModel(downloadState=" + downloadState + ", chapter=" + chapter + ')';
    }
}
