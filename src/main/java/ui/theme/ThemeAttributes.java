/*
 * Reads one boolean and three integer theme attributes from the given Context, plus the display
 * density, into final fields at construction.
 */
package ui.theme;

import resources.ValueOps;
import app.telemetry.encoders.TextUtils2;
import android.content.Context;
import com.quadevo.voxa.R;

public final class ThemeAttributes {
    /**
     * Math.round of 5.1000000000000005 gives the long 5, so the constant is 5.
     */
    public static final int DEFAULT_VALUE = (int) Math.round(5.1000000000000005);
    public final int cornerRadius;
    public final float density;
    public final boolean isEnabled;
    public final int spacing;
    public final int strokeWidth;

    public ThemeAttributes(Context context) {
        // appColor400 feeds isEnabled, horizontalAppColor100 feeds cornerRadius, appColor1000
        // feeds strokeWidth and appColor100 feeds spacing; each lookup passes false or 0 as its
        // default.
        boolean z = TextUtils2.getBooleanAttribute(R.attr.appColor400, context, false);
        int intAttribute = ValueOps.getIntAttribute(R.attr.horizontalAppColor100, context, 0);
        int intAttribute2 = ValueOps.getIntAttribute(R.attr.appColor1000, context, 0);
        int intAttribute3 = ValueOps.getIntAttribute(R.attr.appColor100, context, 0);
        float f = context.getResources().getDisplayMetrics().density;
        this.isEnabled = z;
        this.cornerRadius = intAttribute;
        this.strokeWidth = intAttribute2;
        this.spacing = intAttribute3;
        this.density = f;
    }
}
