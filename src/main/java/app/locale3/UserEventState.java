package app.locale3;

import com.bugsnag.android.Event;

import com.quadevo.voxa.data.models.UserProfile;


/**
 * Pairs a profile with one report event. updateUser writes the user onto that event's client.
 */
public final class UserEventState extends UserState {
    public final Event event;
    public final UserProfile user;

    public UserEventState(UserProfile user, Event event) {
        this.user = user;
        this.event = event;
    }
}
