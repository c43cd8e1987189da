/*
 * Holds screen size and language for a hit, merges them into another ScreenParams and renders them
 * as a key/value string.
 */
package app.analytics2;

import android.text.TextUtils;

import java.util.HashMap;

import data.HitData;

public final class ScreenParams extends HitData {
    public int             screenWidth;
    public int             screenHeight;
    public String          language;

    @Override
    public final void copyTo(HitData target) {
        // Target must be a ScreenParams or the cast throws. Zero sizes and an empty language are
        // skipped, so they never overwrite values already in the target.
        ScreenParams msg = (ScreenParams) target;
        int w = screenWidth;
        if (w != 0) {
            msg.screenWidth = w;
        }
        int h = screenHeight;
        if (h != 0) {
            msg.screenHeight = h;
        }
        if (!TextUtils.isEmpty(language)) {
            msg.language = language;
        }
    }

    @Override
    public final String toString() {
        HashMap map = new HashMap();
        map.put("language", language);
        // Colors and viewport size are not stored and always print as 0.
        Integer num = 0;
        map.put("screenColors", num);
        map.put("screenWidth", screenWidth);
        map.put("screenHeight", screenHeight);
        map.put("viewportWidth", num);
        map.put("viewportHeight", num);
        return HitData.format(0, map);
    }
}
