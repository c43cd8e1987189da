/*
 * Value model for a plain menu entry, holding display text and an action. It is compared, hashed
 * and printed on both fields.
 */
package app.content.ui;

import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;
import com.quadevo.voxa.data.models.SortOption;
import ui.PriceLookup;

public final class ContextualMenuBasicItemModel implements UiState, ClickableModel {
    public final PriceFormat text;
    public final PriceLookup action;

    /**
     * Text is checked for null, but the action is not.
     */
    public ContextualMenuBasicItemModel(PriceFormat text, SortOption action) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextualMenuBasicItemModel)) {
            return false;
        }
        ContextualMenuBasicItemModel that = (ContextualMenuBasicItemModel) other;
        if (!Intrinsics.areEqual(text, that.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(action, that.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the text hash plus the action hash. Because hashCode is called on
        // the action directly, the action must be non-null when hashing.
        return action.hashCode() + (text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ContextualMenuBasicItemModel(text=" + text + ", action=" + action + ')';
    }
}
