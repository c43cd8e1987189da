/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements. Constants
 * that are not listed map to 0.
 */
package app.player.internal;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;
import com.quadevo.voxa.data.models.ContentType;

public abstract class ContentSwitchMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each table is sized by the enum's current constant count. Each try ignores a
        // NoSuchFieldError if a named constant is absent at run time.
        int[] iArr = new int[ContentType.values().length];
        try {
            iArr[ContentType.AUDIOBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
        int[] iArr2 = new int[ScheduleSleepOptions.values().length];
        try {
            iArr2[ScheduleSleepOptions.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr2[ScheduleSleepOptions.CHAPTER_END.ordinal()] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
