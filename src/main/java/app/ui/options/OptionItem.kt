package app.ui.options

/** An entry an options dialog (OptionsDialog) lists as a radio button, such as a playback speed. */
interface OptionItem
