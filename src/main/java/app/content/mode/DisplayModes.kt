package app.content.mode

// A content row's display modes (DetailedContentItemModel.displayMode, read by ContentItemRow),
// written from its checks: the progress bar in place of the status text, or the full controls.

object ProgressMode

object ControlsMode
