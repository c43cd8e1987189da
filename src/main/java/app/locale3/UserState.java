package app.locale3;

/**
 * The user to report to Bugsnag: with one event (UserEventState) or for the global client
 * (DynamicUserState).
 */
public abstract class UserState {
}
