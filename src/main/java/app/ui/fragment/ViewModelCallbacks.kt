package app.ui.fragment

/** A command that a view model hands to its fragment (BaseViewModel.baseCommands, EventHandler). */
interface ViewModelCallbacks
