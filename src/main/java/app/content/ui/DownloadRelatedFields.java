/*
 * Value holder grouping a download indicator model with an optional expiry label. Both fields are
 * nullable, and equality, hashing and text cover the pair.
 */
package app.content.ui;

import app.download.indicator.DownloadIndicatorWithTextModel;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadRelatedFields {
    public final DownloadIndicatorWithTextModel downloadIndicatorWithTextModel;
    public final PriceFormat downloadExpiresOn;

    /**
     * Either argument may be null; neither is checked.
     */
    public DownloadRelatedFields(DownloadIndicatorWithTextModel downloadIndicatorWithTextModel, PriceFormat downloadExpiresOn) {
        this.downloadIndicatorWithTextModel = downloadIndicatorWithTextModel;
        this.downloadExpiresOn = downloadExpiresOn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadRelatedFields)) {
            return false;
        }
        DownloadRelatedFields that = (DownloadRelatedFields) other;
        if (!Intrinsics.areEqual(downloadIndicatorWithTextModel, that.downloadIndicatorWithTextModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(downloadExpiresOn, that.downloadExpiresOn)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field hashes as 0, and the result is 31 times the indicator hash plus the
        // expiry hash. So two instances with both fields null share hash 0 and compare equal.
        int result = downloadIndicatorWithTextModel == null ? 0 : downloadIndicatorWithTextModel.hashCode();
        result = result * 31 + (downloadExpiresOn == null ? 0 : downloadExpiresOn.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "DownloadRelatedFields(downloadIndicatorWithTextModel=" + downloadIndicatorWithTextModel + ", downloadExpiresOn=" + downloadExpiresOn + ')';
    }
}
