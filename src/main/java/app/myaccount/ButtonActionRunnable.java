package app.myaccount;

import com.quadevo.voxa.core.myprofile.myAccount.SubscriptionDetailsButtonAction;

public final class ButtonActionRunnable implements Runnable {
    public final int variant;
    public final lc.k_2 onAction;
    public final Zb.g_2 text;

    public ButtonActionRunnable(ButtonActionCallback onAction, Zb.g_2 text, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.text = text;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        SubscriptionDetailsButtonAction action = null;
        Zb.g_2 text = this.text;
        lc.k_2 onAction = this.onAction;
        hb.d_2.G(onAction, "$onAction");
        // every variant hands the button's action, if any, to the callback
        switch (variant) {
            case 0:
                onAction.invoke(text != null ? (SubscriptionDetailsButtonAction) text.L : action);
                return;
            default:
                onAction.invoke(text != null ? (SubscriptionDetailsButtonAction) text.L : action);
                return;
        }
    }
}
