/*
 * Maps display unit content from the CleverTap library to a CampaignImageModel, or to null when
 * the media string is blank.
 */
package app.compose.player;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CampaignImageMapperKt {
    public static final CampaignImageModel toCampaignImageModel(final CleverTapDisplayUnitContent cleverTapDisplayUnitContent) {
        final String imageUrl = cleverTapDisplayUnitContent.getMedia();
        // Kotlin's checkNotNull throws if getMedia returned null, so missing media fails here
        // instead of yielding null.
        Intrinsics.checkNotNull(imageUrl);
        // b is true when the media has non-whitespace text; for "  " it is false, s stays null and
        // the method returns null.
        boolean b = StringsKt.isBlank(imageUrl) ^ true;
        final String missing = null;
        String s;
        if (b) {
            s = imageUrl;
        } else {
            s = null;
        }
        if (s == null) {
            return null;
        }
        String actionUrl;
        // A null or blank action URL sets b, which swaps it for null, so the model never holds an
        // empty link.
        if ((actionUrl = cleverTapDisplayUnitContent.getActionUrl()) != null && !StringsKt.isBlank(actionUrl)) {
            b = false;
        } else {
            b = true;
        }
        if (b) {
            actionUrl = missing;
        }
        return new CampaignImageModel(imageUrl, actionUrl);
    }
}
