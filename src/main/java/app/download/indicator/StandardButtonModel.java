/*
 * Describes a standard button: label text, the action it triggers and an optional icon drawable
 * id. All three fields take part in equals, hashCode and toString.
 */
package app.download.indicator;

import app.network.PriceFormat;
import com.quadevo.voxa.compose.atoms.StandardButtonAction;
import kotlin.jvm.internal.Intrinsics;

public final class StandardButtonModel {
    public final PriceFormat text;
    
    public final StandardButtonAction action;
    
    /**
     * Boxed so that null can mean there is no icon. equals compares the boxed values through
     * Intrinsics.areEqual, so the comparison is by value and not by identity.
     */
    public final Integer iconDrawableRes;
    
    /**
     * Text and action must be non-null and are checked before assignment. The icon id may be null.
     */
    public StandardButtonModel(PriceFormat text, StandardButtonAction action, Integer iconDrawableRes) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(action, "action");
        this.text = text;
        this.action = action;
        this.iconDrawableRes = iconDrawableRes;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StandardButtonModel)) {
            return false;
        }
        StandardButtonModel model = (StandardButtonModel) other;
        if (!Intrinsics.areEqual(this.text, model.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, model.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconDrawableRes, model.iconDrawableRes)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // With no icon, the hash is 31 times (31 times the text hash plus the action hash), plus 0
        // for the icon.
        int result = this.text.hashCode();
        result = 31 * result + this.action.hashCode();
        result = 31 * result + (this.iconDrawableRes == null ? 0 : this.iconDrawableRes.hashCode());
        return result;
    }
    
    @Override
    public final String toString() {
        return "StandardButtonModel(text=" + this.text + ", action=" + this.action + ", iconDrawableRes=" + this.iconDrawableRes
                + ")";
    }
    
}
