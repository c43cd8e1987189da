package app.compose.player

/** The list a library screen draws (LibraryEmptyStateContent): its content source, null before one is known. */
typealias LibraryContentState = ContentSource?
