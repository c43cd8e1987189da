package myprofile.sections

/**
 * The options app.notifications.DefaultSessionFactory builds anew on each call (its one caller,
 * which uses only the constructor). Written from its caller.
 */
class TrialOptions
