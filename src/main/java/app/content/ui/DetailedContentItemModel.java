/*
 * Describes one content item with its location, an optional details section, a library button, and
 * Compose MutableState holders for the download expiry, download indicator, contextual menu and
 * finished date. Because those are observable holders, their values can change by writing into
 * them without building a new model. The accessors return the same fields under the names each
 * consumer uses. copy builds a new model that swaps the button, indicator or menu while sharing
 * the rest.
 */
package app.content.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.quadevo.voxa.data.models.ContentItem;

import app.compose.player.ScopeBase;
import app.download.indicator.IconWithTextButtonModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.download.indicator.DownloadIndicatorWithTextModel;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class DetailedContentItemModel extends ContentItemHolder {

    public final ContentItem contentItem;

    public final ScopeBase location;

    public final DetailsSectionModel detailsSectionModel;

    public final MutableState<PriceFormat> downloadExpiresOn;

    public final IconWithTextButtonModel libraryButtonModel;

    public final MutableState<DownloadIndicatorWithTextModel> downloadIndicatorWithTextModel;

    public final MutableState<ContextualMenuModel> contextualMenuModel;

    public final MutableState<PriceFormat> finishedOn;

    public DetailedContentItemModel(
            ContentItem contentItem,
            ScopeBase location,
            DetailsSectionModel detailsSectionModel,
            MutableState<PriceFormat> downloadExpiresOn,
            IconWithTextButtonModel libraryButtonModel,
            MutableState<DownloadIndicatorWithTextModel> downloadIndicatorWithTextModel,
            MutableState<ContextualMenuModel> contextualMenuModel,
            MutableState<PriceFormat> finishedOn)
    {
        // Only contentItem and location are required; the constructor accepts null for the other
        // six arguments.
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        Intrinsics.checkNotNullParameter(location, "location");

        this.contentItem = contentItem;
        this.location = location;
        this.detailsSectionModel = detailsSectionModel;
        this.downloadExpiresOn = downloadExpiresOn;
        this.libraryButtonModel = libraryButtonModel;
        this.downloadIndicatorWithTextModel = downloadIndicatorWithTextModel;
        this.contextualMenuModel = contextualMenuModel;
        this.finishedOn = finishedOn;
    }

    /**
     * Builds a new model from an existing one. Each of bits 16, 32 and 64 of parameter keeps the
     * matching source field when set (library button, download indicator, contextual menu). When a
     * bit is clear, that field takes the argument instead, and the library button becomes null
     * because no argument supplies it. Example: parameter 80 (16 plus 64) keeps the button and
     * menu and installs downloadIndicatorModel. The other five fields are always shared with the
     * source, so both models observe the same MutableState objects.
     */
    public static DetailedContentItemModel copy(
            DetailedContentItemModel model,
            ParcelableSnapshotMutableState downloadIndicatorModel,
            ParcelableSnapshotMutableState contextualMenuModel,
            int parameter)
    {
        return new DetailedContentItemModel(
                model.contentItem,
                model.location,
                model.detailsSectionModel,
                model.downloadExpiresOn,
                (parameter & 16) != 0 ? model.libraryButtonModel
                        : null,
                (parameter & 32) != 0 ? model.downloadIndicatorWithTextModel
                        : downloadIndicatorModel,
                (parameter & 64) != 0 ? model.contextualMenuModel
                        : contextualMenuModel,
                model.finishedOn);
    }

    @Override
    public final ContentItem getContentItem() {
        return this.contentItem;
    }

    /** ContentItemCard's names for the row's parts: the badge under it (its footer), the library
     *  button (its action), the download indicator and the contextual menu. */
    public final DetailsSectionModel getFooter() {
        return this.detailsSectionModel;
    }

    public final IconWithTextButtonModel getContentActionModel() {
        return this.libraryButtonModel;
    }

    /**
     * Returns the same holder as getState; both read downloadIndicatorWithTextModel.
     */
    public final MutableState<DownloadIndicatorWithTextModel> getDownloadState() {
        return this.downloadIndicatorWithTextModel;
    }

    /**
     * Returns the holder passed to the constructor as contextualMenuModel.
     */
    public final MutableState<ContextualMenuModel> getContentItemHolder() {
        return this.contextualMenuModel;
    }

    /** ContentItemRow's names: its status text (the finished date), secondary text (the
     *  download's expiry) and download state; its display mode, progress and button, which no
     *  built code sets yet (null: the status text, no progress, no button). */
    public Object displayMode;

    /**
     * Both holders start at null and use structural equality, so writing a value equal to the
     * current one does not count as a change.
     */
    public final MutableState<ItemProgress> progress =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<IconWithTextButtonModel> button =
            SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public final MutableState<PriceFormat> getStatusText() {
        return this.finishedOn;
    }

    public final MutableState<PriceFormat> getSecondaryText() {
        return this.downloadExpiresOn;
    }

    public final MutableState<DownloadIndicatorWithTextModel> getState() {
        return this.downloadIndicatorWithTextModel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DetailedContentItemModel)) return false;
        DetailedContentItemModel model = (DetailedContentItemModel) other;
        // Compares only the eight constructor fields; displayMode, progress and button play no
        // part in equals, hashCode or toString.
        if (!Intrinsics.areEqual(this.contentItem, model.contentItem)) return false;
        if (!Intrinsics.areEqual(this.location, model.location)) return false;
        if (!Intrinsics.areEqual(this.detailsSectionModel, model.detailsSectionModel))
            return false;
        if (!Intrinsics.areEqual(this.downloadExpiresOn, model.downloadExpiresOn)) return false;
        if (!Intrinsics.areEqual(this.libraryButtonModel, model.libraryButtonModel))
            return false;
        if (!Intrinsics.areEqual(
                this.downloadIndicatorWithTextModel,
                model.downloadIndicatorWithTextModel))
            return false;
        if (!Intrinsics.areEqual(this.contextualMenuModel, model.contextualMenuModel))
            return false;
        if (!Intrinsics.areEqual(this.finishedOn, model.finishedOn)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from contentItem and location and folds the remaining fields with factor 31 in
        // constructor order. Only detailsSectionModel and libraryButtonModel are guarded,
        // contributing 0 when null; the state holders are hashed directly.
        int hashCode = (this.location.hashCode() + (this.contentItem.hashCode() * 31)) * 31;
        DetailsSectionModel detailsSectionModel = this.detailsSectionModel;
        int hashCode2 =
                (((hashCode + (detailsSectionModel == null ? 0 : detailsSectionModel.hashCode()))
                        * 31) + this.downloadExpiresOn.hashCode()) * 31;
        IconWithTextButtonModel iconWithTextButtonModel = this.libraryButtonModel;

        return ((this.finishedOn.hashCode() + ((this.contextualMenuModel.hashCode() +
                ((this.downloadIndicatorWithTextModel.hashCode() +
                        ((hashCode2 + (iconWithTextButtonModel != null ? iconWithTextButtonModel.hashCode()
                                : 0)) * 31)) *
                        31)) *
                31)));
    }

    @Override
    public final String toString() {
        return "DetailedContentItemModel(contentItem=" +
                this.contentItem + ", location=" +
                this.location + ", detailsSectionModel=" +
                this.detailsSectionModel + ", downloadExpiresOn=" +
                this.downloadExpiresOn + ", libraryButtonModel=" +
                this.libraryButtonModel + ", downloadIndicatorWithTextModel=" +
                this.downloadIndicatorWithTextModel + ", contextualMenuModel=" +
                this.contextualMenuModel + ", finishedOn=" +
                this.finishedOn + ')';
    }

}
