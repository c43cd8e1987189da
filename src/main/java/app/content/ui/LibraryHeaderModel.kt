package app.content.ui

/**
 * The head of My Library's first screen (app.compose.player.LibraryEmptyStateContent, written from
 * its caller screens.StartedLibraryContent): the screen's [title], the started titles' [sortHeader]
 * with the sort order, and the [sortMenu] it opens.
 */
class LibraryHeaderModel(
    val title: ToolbarModel,
    val sortHeader: HeaderWithOptionModel,
    val sortMenu: ContextualMenuModel?,
)
