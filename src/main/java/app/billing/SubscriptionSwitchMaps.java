/*
 * Fills ordinal-indexed case numbers for SubscriptionInterval, with MONTH 1 and YEAR 2, and for
 * SubscriptionKind, where only UNLIMITED gets a number, 1.
 */
package app.billing;

import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;

/**
 * Ordinal lookup tables used by switches over {@link SubscriptionInterval} and {@link SubscriptionKind}.
 */
public abstract class SubscriptionSwitchMaps {
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval;
    public static final int[] $SwitchMap$com$quadevo$voxa$data$models$SubscriptionKind;

    static {
        int[] intervalMap = new int[SubscriptionInterval.values().length];
        try {
            intervalMap[SubscriptionInterval.MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            intervalMap[SubscriptionInterval.YEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionInterval = intervalMap;
        // Every other kind keeps 0, which matches no numbered case and so reaches a switch's
        // default branch.
        int[] kindMap = new int[SubscriptionKind.values().length];
        try {
            kindMap[SubscriptionKind.UNLIMITED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$data$models$SubscriptionKind = kindMap;
    }
}
