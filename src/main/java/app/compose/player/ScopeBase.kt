package app.compose.player

/**
 * Where a list of content items is shown: OtherListScope for catalog lists (sections, search,
 * categories), the ListScope kinds (RootListScope, FilteredListScope) for the user's library.
 * Item rows pick their download indicator, details badge and menu entries by it.
 */
interface ScopeBase
