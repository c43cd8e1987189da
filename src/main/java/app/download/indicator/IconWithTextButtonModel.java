/*
 * Button model holding an icon drawable id, optional text, a highlight type and an action.
 * Implementing ContentListItem lets it be used where list content is expected. equals and hashCode
 * cover all four fields, and null text is handled in both.
 */
package app.download.indicator;

import app.content.ui.ContentListItem;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.jvm.internal.Intrinsics;

public final class IconWithTextButtonModel implements ContentListItem {
    public final int iconDrawableRes;
    
    public final PriceFormat text;
    
    /**
     * This Type belongs to the atoms class that has the same simple name as this one, which is why
     * it is written fully qualified.
     */
    public final com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type type;
    
    /**
     * FavoriteButtonFactory passes LibraryAction constants here, so those values must be CardEvent
     * instances.
     */
    public final CardEvent action;
    
    /**
     * text is accepted only as a StringResource but is held as PriceFormat.
     */
    public IconWithTextButtonModel(int iconDrawableRes, StringResource text, com.quadevo.voxa.compose.atoms.IconWithTextButtonModel.Type type,
            CardEvent action) {
        // Type and action are required, but text may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(action, "action");
        this.iconDrawableRes = iconDrawableRes;
        this.text = text;
        this.type = type;
        this.action = action;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IconWithTextButtonModel)) {
            return false;
        }
        IconWithTextButtonModel model = (IconWithTextButtonModel) other;
        if (this.iconDrawableRes != model.iconDrawableRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, model.text)) {
            return false;
        }
        // Types are compared by reference, not through equals.
        if (this.type != model.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, model.action)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.iconDrawableRes);
        // A null text contributes 0, which keeps hashCode in line with equals, where two null
        // texts are equal.
        result = 31 * result + (this.text == null ? 0 : this.text.hashCode());
        result = 31 * result + this.type.hashCode();
        // Action is dereferenced directly, which the constructor's null check allows.
        result = 31 * result + this.action.hashCode();
        return result;
    }
    
    @Override
    public final String toString() {
        return "IconWithTextButtonModel(iconDrawableRes=" + this.iconDrawableRes + ", text=" + this.text + ", type=" + this.type +
                ", action=" + this.action + ")";
    }
    
}
