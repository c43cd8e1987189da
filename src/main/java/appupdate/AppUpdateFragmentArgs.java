/*
 * Holds the update screen's single navigation argument and rebuilds it from a Bundle. fromBundle
 * rejects a missing key, a params type that is neither Parcelable nor Serializable, or a null
 * value. Equality, hashing and text all depend only on params.
 */
package appupdate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadevo.voxa.data.models.AppUpdateParams;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateFragmentArgs implements NavArgs {
    public final AppUpdateParams params;

    public AppUpdateFragmentArgs(AppUpdateParams params) {
        this.params = params;
    }

    public static final AppUpdateFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before reading, so that the AppUpdateParams value stored in the
        // bundle can be unmarshalled with the app's own classes.
        bundle.setClassLoader(AppUpdateFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("params")) {
            throw new IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue");
        }
        // This check runs on the class itself, not on the stored value, so it fails the same way
        // for every bundle if AppUpdateParams implements neither interface.
        if (!Parcelable.class.isAssignableFrom(AppUpdateParams.class) && !Serializable.class.isAssignableFrom(AppUpdateParams.class)) {
            throw new UnsupportedOperationException(AppUpdateParams.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        AppUpdateParams params = (AppUpdateParams) bundle.get("params");
        if (params == null) {
            throw new IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.");
        }
        return new AppUpdateFragmentArgs(params);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppUpdateFragmentArgs)) {
            return false;
        }
        AppUpdateFragmentArgs appUpdateFragmentArgs = (AppUpdateFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.params, appUpdateFragmentArgs.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This requires params to be non-null; fromBundle guarantees that, but the public
        // constructor does not check it.
        return this.params.hashCode();
    }

    @Override
    public final String toString() {
        return "AppUpdateFragmentArgs(params=" + this.params + ")";
    }
}
