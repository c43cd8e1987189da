/*
 * A Runnable that, when run, passes the SubscriptionDetailsButtonAction held as the second element
 * of its text pair to the onAction callback, or null when the pair itself is null.
 */
package app.myaccount;

import com.quadevo.voxa.core.myprofile.myAccount.SubscriptionDetailsButtonAction;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ButtonActionRunnable implements Runnable {
    public final int variant;
    public final Function1 onAction;
    public final Pair text;

    public ButtonActionRunnable(Function1 onAction, Pair text, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.text = text;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        SubscriptionDetailsButtonAction action = null;
        Pair text = this.text;
        Function1 onAction = this.onAction;
        // Throws if onAction is null, before the variant is looked at.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAction, "$onAction");
        // every variant hands the button's action, if any, to the callback
        switch (variant) {
            case 0:
                // The cast throws ClassCastException if the pair's second element is some other
                // non-null type.
                onAction.invoke(text != null ? (SubscriptionDetailsButtonAction) text.getSecond() : action);
                return;
            default:
                onAction.invoke(text != null ? (SubscriptionDetailsButtonAction) text.getSecond() : action);
                return;
        }
    }
}
