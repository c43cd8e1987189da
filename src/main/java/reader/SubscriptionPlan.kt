package reader

import app.ui.fragment.ViewModelCallbacks

/**
 * The base of the reader's one-off events (ReaderViewModel.events): back, go to a locator, navigate.
 * They are view model commands too: the loading screen's plain observer (BaseFragment's
 * EventHandler) takes them beside navigateBack's and passes over the ones it does not know.
 */
abstract class SubscriptionPlan : ViewModelCallbacks
