package app.content.ui

/**
 * A contextual menu entry that can stand as the menu's header (the chosen sort option, for
 * instance); ContextualMenuModel keeps it in its header state.
 */
interface UiState
