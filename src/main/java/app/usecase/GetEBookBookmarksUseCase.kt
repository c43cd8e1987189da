package app.usecase

import app.data.content.ContentRepository

/**
 * Reads an ebook's bookmarks (the reader's view model is given it beside
 * SaveEBookBookmarkUseCase). Nothing calls it yet, so it holds only its repository.
 */
class GetEBookBookmarksUseCase(private val contentRepository: ContentRepository)
