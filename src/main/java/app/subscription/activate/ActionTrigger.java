/*
 * Provides three fixed trigger instances. Without an equals override, they compare by identity, so
 * callers must use these shared constants.
 */
package app.subscription.activate;

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;

public final class ActionTrigger implements ActivateSubscriptionFragmentTrigger {
    public static final ActionTrigger confirm = new ActionTrigger();
    public static final ActionTrigger dismiss = new ActionTrigger();
    public static final ActionTrigger restore = new ActionTrigger();
}
