package app.download.indicator;

import app.download.ExoDownloadTracker;
import app.ebook.offline.DownloadManager;
import app.offline2.EbookDownloadManager;
import kotlin.coroutines.Continuation;
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModelMapper$Location;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.shared.utils.offline.DownloadState;

/**
 * Holds the two progress sources and the license lookup that DownloadIndicatorModelsBuilder reads.
 */
public final class DownloadIndicatorMapper {
    public final ExoDownloadTracker exoDownloadTracker;
    public final DownloadManager downloadStateMapper;
    public final EbookDownloadManager readiumDownloadHelper;

    /**
     * Parameter order (tracker, ebook helper, state mapper) differs from field order; callers must
     * follow this order.
     */
    public DownloadIndicatorMapper(ExoDownloadTracker exoDownloadTracker, EbookDownloadManager readiumDownloadHelper, DownloadManager downloadStateMapper) {
        hb.d_2.G(exoDownloadTracker, "exoDownloadTracker");
        hb.d_2.G(readiumDownloadHelper, "readiumDownloadHelper");
        hb.d_2.G(downloadStateMapper, "downloadStateMapper");
        this.exoDownloadTracker = exoDownloadTracker;
        this.readiumDownloadHelper = readiumDownloadHelper;
        this.downloadStateMapper = downloadStateMapper;
    }

    /**
     * The builder is made with a null continuation and gets its own through create when run; the
     * result is its list of rows.
     */
    public final Object buildModels(DownloadIndicatorWithTextModelMapper$Location location, ContentItem item, DownloadState downloadState, Continuation continuation) {
        return he.a_2.r0(continuation, Ad.J_2.a, new DownloadIndicatorModelsBuilder(item, this, location, downloadState, null));
    }
}
