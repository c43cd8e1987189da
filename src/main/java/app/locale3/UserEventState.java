package app.locale3;

import com.bugsnag.android.Configuration;

import com.quadevo.voxa.data.models.UserProfile;


/**
 * Pairs a profile with the configuration that starts Bugsnag. updateUser writes the user onto it.
 */
public final class UserEventState extends UserState {
    public final Configuration config;
    public final UserProfile user;

    public UserEventState(UserProfile user, Configuration config) {
        this.user = user;
        this.config = config;
    }
}
