/*
 * Holds the data for one sign-in platform button: the platform, its label, two colors packed into
 * longs and a logo drawable id. equals and hashCode cover all five fields. Colors are compared
 * with ColorPalette.colorsEqual and printed with ColorPalette.describe rather than as raw longs.
 */
package app.download.indicator;

import app.ui4.LongHashHelper;
import ui.state.ColorPalette;
import app.network.StringResource;
import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;
import app.util.CodeUtils;
import com.quadevo.voxa.compose.atoms.AuthPlatform;

public final class AuthPlatformButtonModel {
    /**
     * Only platform is null-checked in the constructor, and hashCode calls platform.hashCode()
     * directly, so it must never be null.
     */
    public final AuthPlatform platform;
    
    /**
     * Declared as PriceFormat, but the constructor only accepts a StringResource. It is not
     * null-checked, and equals uses Intrinsics.areEqual, so null texts compare equal.
     */
    public final PriceFormat text;
    
    /**
     * Packed color value. equals compares it through ColorPalette.colorsEqual rather than with ==.
     */
    public final long backgroundColor;
    
    public final long textColor;
    
    public final int logoDrawableRes;
    
    public AuthPlatformButtonModel(AuthPlatform platform, StringResource text, long backgroundColor, long textColor,
            int logoDrawableRes) {
        Intrinsics.checkNotNullParameter(platform, "platform");
        this.platform = platform;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.logoDrawableRes = logoDrawableRes;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthPlatformButtonModel)) {
            return false;
        }
        AuthPlatformButtonModel model = (AuthPlatformButtonModel) other;
        // Platforms are compared by reference, so two models are equal only if they hold the same
        // AuthPlatform instance.
        if (this.platform != model.platform) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, model.text)) {
            return false;
        }
        if (!ColorPalette.colorsEqual(this.backgroundColor, model.backgroundColor)) {
            return false;
        }
        if (!ColorPalette.colorsEqual(this.textColor, model.textColor)) {
            return false;
        }
        return this.logoDrawableRes == model.logoDrawableRes;
    }
    
    @Override
    public final int hashCode() {
        // The hash starts as the platform hash times 31, and the helper calls fold in text and
        // then both colors with multiplier 31. logoDrawableRes is added last without scaling.
        int result = this.platform.hashCode() * 31;
        result = CodeUtils.combineHash(this.text, result, 31);
        int stableFlag = ColorPalette.stableFlag;
        result = LongHashHelper.combineLongHash(this.backgroundColor, result, 31);
        result = LongHashHelper.combineLongHash(this.textColor, result, 31);
        return Integer.hashCode(this.logoDrawableRes) + result;
    }
    
    @Override
    public final String toString() {
        // Colors are turned into readable text first, so toString does not show the raw long
        // values.
        String backgroundColorText = ColorPalette.describe(this.backgroundColor);
        String textColorText = ColorPalette.describe(this.textColor);
        return "AuthPlatformButtonModel(platform=" + this.platform + ", text=" + this.text + ", backgroundColor="
                + backgroundColorText + ", textColor=" + textColorText + ", logoDrawableRes=" + this.logoDrawableRes + ")";
    }
}
