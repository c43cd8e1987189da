package reader;

/**
 * The reader's events about the system UI and its overlays (ShowSystemUi, HideSystemUi,
 * ToggleSystemUi), which the reader screen takes from ReaderViewModel.events with the other reader
 * events.
 */
public abstract class SystemUiEvent extends SubscriptionPlan {
}
