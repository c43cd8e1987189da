package app.cancelsubscription

/** One-time events of the cancel-subscription screen. */
abstract class CancelSubscriptionEvent
