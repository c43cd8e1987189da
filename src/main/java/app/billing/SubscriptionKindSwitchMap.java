/*
 * Two fixed tables. Interval maps MONTH to 1 and YEAR to 2, the reverse of
 * SubscriptionIntervalSwitchMap. Kind maps BASIC to 1 and UNLIMITED to 2. Any ordinal not listed
 * stays 0.
 */
package app.billing;

import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;

// Maps enum ordinals to switch case indices.
public abstract class SubscriptionKindSwitchMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval;
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionKind;

    static {
        // Sizing the array to values().length makes every ordinal of the enum a valid index.
        int[] is = new int[SubscriptionInterval.values().length];
        try {
            is[SubscriptionInterval.MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionInterval.YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval = is;
        // This table is built separately, with its own ordinal indexing for SubscriptionKind.
        int[] is1 = new int[SubscriptionKind.values().length];
        try {
            is1[SubscriptionKind.BASIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[SubscriptionKind.UNLIMITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionKind = is1;
    }
}
