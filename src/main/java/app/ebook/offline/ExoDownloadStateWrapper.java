/*
 * Immutable value that pairs a download state with a list of stream URLs. Both must be non-null,
 * and equality, hashing and string form are built from the two fields.
 */
package app.ebook.offline;

import com.quadevo.voxa.shared.utils.offline.DownloadState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExoDownloadStateWrapper {
    public final DownloadState downloadState;
    public final List streamUrls;

    public ExoDownloadStateWrapper(DownloadState downloadState, List streamUrls) {
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        Intrinsics.checkNotNullParameter(streamUrls, "streamUrls");
        this.downloadState = downloadState;
        this.streamUrls = streamUrls;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExoDownloadStateWrapper)) {
            return false;
        }
        ExoDownloadStateWrapper exoDownloadStateWrapper = (ExoDownloadStateWrapper) obj;
        // The state is compared by reference and the lists with equals. Two wrappers match when
        // they hold the same state object and lists with equal elements in the same order.
        return this.downloadState == exoDownloadStateWrapper.downloadState && Intrinsics.areEqual(this.streamUrls, exoDownloadStateWrapper.streamUrls);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the state's hash plus the list's hash. For example, a state hash of
        // 2 and a list hash of 5 give 67.
        return this.streamUrls.hashCode() + (this.downloadState.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ExoDownloadStateWrapper(downloadState=" + this.downloadState + ", streamUrls=" + this.streamUrls + ")";
    }
}
