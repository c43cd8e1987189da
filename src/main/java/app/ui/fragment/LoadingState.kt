package app.ui.fragment

/** Shows (visible) or hides the fragment's loading dialog. */
data class LoadingState(val visible: Boolean) : ViewModelCallbacks
