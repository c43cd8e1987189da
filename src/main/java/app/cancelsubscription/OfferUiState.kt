package app.cancelsubscription

/** The step the cancel-subscription flow shows: the survey or an offer. */
abstract class OfferUiState
