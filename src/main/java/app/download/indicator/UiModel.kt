package app.download.indicator

/** Marks a value that identifies a UI element, such as the tab a TabModel stands for. */
interface UiModel
