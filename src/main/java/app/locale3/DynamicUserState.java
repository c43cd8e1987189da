/*
 * UserState variant carrying a profile for a Bugsnag client that is already running; updateUser
 * applies it through the static Bugsnag calls. Equality follows the profile.
 */
package app.locale3;

import com.quadevo.voxa.data.models.UserProfile;


import kotlin.jvm.internal.Intrinsics;

public final class DynamicUserState extends UserState {
    public final UserProfile user;

    public DynamicUserState(UserProfile user) {
        this.user = user;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof DynamicUserState)) {
            return false;
        } else {
            DynamicUserState other = (DynamicUserState) object;
            if (Intrinsics.areEqual(user, other.user)) return true;
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // user must be non-null here, while equals accepts null.
        return user.hashCode();
    }

    @Override
    public final String toString() {
        return "Dynamic(user=" + user + ")";
    }
}
