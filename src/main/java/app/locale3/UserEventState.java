package app.locale3;

import app.reporting.ReportEvent;

import com.quadevo.voxa.data.models.UserProfile;

import reflect.TextBinder;

/**
 * Pairs a profile with one report event. updateUser writes the user onto that event's client.
 */
public final class UserEventState extends TextBinder {
    public final ReportEvent event;
    public final UserProfile user;

    public UserEventState(UserProfile user, ReportEvent event) {
        this.user = user;
        this.event = event;
    }
}
