package app.download.indicator;

import app.content.ui.ContentListItem;
import app.network.StringResource;
import app.uitext.UiText;
import app.util.Checks;
import com.quadevo.voxa.compose.atoms.IconWithTextButtonModel$Type;

/**
 * Button model used as a ContentListItem. type and action are required, and text may be null.
 * Equality covers all four fields, so two buttons that differ only in action are distinct.
 */
public final class IconWithTextButtonModel implements ContentListItem {
    public final int iconDrawableRes;
    
    public final UiText text;
    
    public final IconWithTextButtonModel$Type type;
    
    public final CardEvent action;
    
    /**
     * text is accepted only as a StringResource but is held as UiText.
     */
    public IconWithTextButtonModel(int iconDrawableRes, StringResource text, IconWithTextButtonModel$Type type,
            CardEvent action) {
        Checks.checkNotNullParameter(type, "type");
        Checks.checkNotNullParameter(action, "action");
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
        if (!Checks.areEqual(this.text, model.text)) {
            return false;
        }
        if (this.type != model.type) {
            return false;
        }
        if (!Checks.areEqual(this.action, model.action)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.iconDrawableRes);
        // A null text contributes 0, which matches equals, where two null texts compare equal.
        result = 31 * result + (this.text == null ? 0 : this.text.hashCode());
        result = 31 * result + this.type.hashCode();
        result = 31 * result + this.action.hashCode();
        return result;
    }
    
    @Override
    public final String toString() {
        return "IconWithTextButtonModel(iconDrawableRes=" + this.iconDrawableRes + ", text=" + this.text + ", type=" + this.type +
                ", action=" + this.action + ")";
    }
    
}
