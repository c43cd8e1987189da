package app.locale3;

/**
 * The user to report to Bugsnag: on the configuration it starts with (UserEventState) or on the
 * running client (DynamicUserState).
 */
public abstract class UserState {
}
