package app.content.ui

/**
 * Registered in Koin (ServiceDefinition) for lists that hold authors and narrators;
 * ContentItemListState requires one before it maps a person item.
 */
class AuthorNarratorMapper
