package app.subscription.activate

/**
 * An event of the paywall's channel for its fragment (SubscriptionResultHandler's case 0): a
 * dismissal or a purchase request. Written from its subclasses and that handler, which reads them.
 */
abstract class DataBindingBase
