package reader

/** The base of the reader's one-off events (ReaderViewModel.events): back, go to a locator, navigate. */
abstract class SubscriptionPlan
