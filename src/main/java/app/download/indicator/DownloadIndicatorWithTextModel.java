/*
 * Value object for one download indicator row: an indicator state, optional text, a highlight type
 * and an optional action, usable as a content list item. The constructor rejects only a null type
 * and stores the other three fields as given. equals, hashCode and toString follow the Kotlin data
 * class pattern over all four fields. A null text or action counts as equal to another null and
 * contributes 0 to the hash.
 */
package app.download.indicator;

import app.content.ui.ContentListItem;
import app.network.PriceFormat;
import com.quadevo.voxa.compose.atoms.DownloadIndicatorState;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadIndicatorWithTextModel implements ContentListItem {
    public final com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action action;
    public final DownloadIndicatorState downloadIndicatorState;
    public final PriceFormat text;
    public final com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type type;

    public DownloadIndicatorWithTextModel(DownloadIndicatorState downloadIndicatorState, PriceFormat text, com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Type type, com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action action) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.downloadIndicatorState = downloadIndicatorState;
        this.text = text;
        this.type = type;
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadIndicatorWithTextModel)) {
            return false;
        }
        DownloadIndicatorWithTextModel other = (DownloadIndicatorWithTextModel) o;
        DownloadIndicatorState otherState = other.downloadIndicatorState;
        if (!Intrinsics.areEqual(this.downloadIndicatorState, otherState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        return this.action == other.action;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order state, text, type, action, with each partial sum
        // multiplied by 31.
        int hash = this.downloadIndicatorState.hashCode() * 31;
        PriceFormat textValue = this.text;
        int hash1 = (hash + (textValue == null ? 0 : textValue.hashCode())) * 31;
        int hash2 = (this.type.hashCode() + hash1) * 31;
        com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel.Action actionValue = this.action;
        return hash2 + (actionValue != null ? actionValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DownloadIndicatorWithTextModel(downloadIndicatorState=" + this.downloadIndicatorState + ", text=" + this.text + ", type=" + this.type + ", action=" + this.action + ")";
    }
}
