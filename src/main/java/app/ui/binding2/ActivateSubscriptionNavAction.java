/*
 * Describes a navigation action that carries one ActivateSubscriptionFragmentTrigger as its only
 * argument. The navigation component reads getActionId for the target action and getArguments for
 * the bundle. equals, hashCode and toString make two actions with equal triggers interchangeable.
 */
package app.ui.binding2;

import android.os.Bundle;
import android.os.Parcelable;

import com.quadevo.voxa.R;
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ActivateSubscriptionNavAction implements NavDirections {
    public final ActivateSubscriptionFragmentTrigger trigger;

    public ActivateSubscriptionNavAction(ActivateSubscriptionFragmentTrigger trigger) {
        this.trigger = trigger;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The storage call is chosen by what the trigger's class implements, not by the instance,
        // so a null trigger is still stored as a null Parcelable. If the type implements neither
        // interface, the bundle is returned empty.
        if (Parcelable.class.isAssignableFrom(ActivateSubscriptionFragmentTrigger.class)) {
            bundle.putParcelable("trigger", (Parcelable) trigger);
        } else if (Serializable.class.isAssignableFrom(ActivateSubscriptionFragmentTrigger.class)) {
            bundle.putSerializable("trigger", trigger);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_nav_subscription;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivateSubscriptionNavAction)) {
            return false;
        }
        ActivateSubscriptionNavAction other = (ActivateSubscriptionNavAction) o;
        if (!Intrinsics.areEqual(trigger, other.trigger)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null trigger hashes to 0, which keeps this consistent with equals, where two null
        // triggers compare equal.
        return trigger == null ? 0 : trigger.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionGlobalNavSubscription(trigger=" + trigger + ")";
    }
}
