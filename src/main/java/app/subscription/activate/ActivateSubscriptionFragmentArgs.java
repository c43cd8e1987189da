/*
 * Holds the navigation argument for the activate-subscription screen. fromBundle sets the class
 * loader first so the bundle can unmarshal app-defined trigger classes. The type check tests the
 * trigger interface itself, not the stored value, so it throws UnsupportedOperationException only
 * when that interface is neither Parcelable nor Serializable, whatever the bundle holds. A missing
 * "trigger" key yields null, and a stored value of another type fails the cast with
 * ClassCastException. equals and hashCode handle a null trigger, which hashes to 0.
 */
package app.subscription.activate;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;

import java.io.Serializable;

public final class ActivateSubscriptionFragmentArgs implements NavArgs {
    public final ActivateSubscriptionFragmentTrigger trigger;

    public ActivateSubscriptionFragmentArgs(ActivateSubscriptionFragmentTrigger trigger) {
        this.trigger = trigger;
    }

    public static final ActivateSubscriptionFragmentArgs fromBundle(Bundle bundle) {
        ActivateSubscriptionFragmentTrigger trigger;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ActivateSubscriptionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("trigger")) {
            if (!Parcelable.class.isAssignableFrom(ActivateSubscriptionFragmentTrigger.class) && !Serializable.class.isAssignableFrom(ActivateSubscriptionFragmentTrigger.class)) {
                throw new UnsupportedOperationException(ActivateSubscriptionFragmentTrigger.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            trigger = (ActivateSubscriptionFragmentTrigger) bundle.get("trigger");
        } else {
            trigger = null;
        }
        return new ActivateSubscriptionFragmentArgs(trigger);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivateSubscriptionFragmentArgs)) {
            return false;
        }
        ActivateSubscriptionFragmentArgs that = (ActivateSubscriptionFragmentArgs) other;
        return Intrinsics.areEqual(this.trigger, that.trigger);
    }

    @Override
    public final int hashCode() {
        ActivateSubscriptionFragmentTrigger activateSubscriptionFragmentTrigger = this.trigger;
        return activateSubscriptionFragmentTrigger == null ? 0 : activateSubscriptionFragmentTrigger.hashCode();
    }

    @Override
    public final String toString() {
        return "ActivateSubscriptionFragmentArgs(trigger=" + this.trigger + ")";
    }
}
