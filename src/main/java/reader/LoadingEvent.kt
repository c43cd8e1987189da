package reader

/** Tells the reader screen to show or hide its loading state (ReaderViewModel.setLoading). */
data class LoadingEvent(val isLoading: Boolean) : SubscriptionPlan()
