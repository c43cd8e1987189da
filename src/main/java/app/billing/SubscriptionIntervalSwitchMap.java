/*
 * Fixed lookup table for SubscriptionInterval: YEAR maps to 1 and MONTH maps to 2. Any other
 * ordinal keeps the default 0.
 */
package app.billing;

import com.quadevo.voxa.data.models.SubscriptionInterval;

// Maps enum ordinals to switch case indices.
public abstract class SubscriptionIntervalSwitchMap {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval;

    static {
        int[] is = new int[SubscriptionInterval.values().length];
        try {
            is[SubscriptionInterval.YEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionInterval.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval = is;
    }
}
