/*
 * Holds the DownloadManager that ChapterListViewModel reads to reach the download tracker while it
 * builds chapter rows; it does no mapping itself.
 */
package app.chapterlist;

import app.ebook.offline.DownloadManager;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterListItemModelMapper {

    public final DownloadManager downloadStateMapper;

    public ChapterListItemModelMapper(DownloadManager downloadStateMapper) {
        Intrinsics.checkNotNullParameter(downloadStateMapper, "downloadStateMapper");
        this.downloadStateMapper = downloadStateMapper;
    }
}
