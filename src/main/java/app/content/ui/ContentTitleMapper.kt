package app.content.ui

/**
 * Maps content titles (Koin's offeringRepositoryDefinition builds it). It exists nowhere else and
 * nothing calls a member of it, so it has none.
 */
class ContentTitleMapper
