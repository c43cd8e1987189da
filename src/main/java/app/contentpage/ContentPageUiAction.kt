package app.contentpage

/** What the content page's view model asks its UI to show (uiActions); written from its caller, markReadAction. */
enum class ContentPageUiAction {
    SHOW_SNACKBAR_MARKED_AS_NOT_READ
}
