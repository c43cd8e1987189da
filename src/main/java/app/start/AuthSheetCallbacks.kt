package app.start

/**
 * The start screen's receiver of sign-in outcomes (StartFragmentCallbacks); the Facebook login
 * controller holds it for the login in progress.
 */
interface AuthSheetCallbacks
