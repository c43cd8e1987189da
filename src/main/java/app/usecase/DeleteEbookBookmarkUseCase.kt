package app.usecase

import app.data.content.ContentRepository

/**
 * Deletes an ebook bookmark (the reader's view model is given it beside
 * SaveEBookBookmarkUseCase). Nothing calls it yet, so it holds only its repository.
 */
class DeleteEbookBookmarkUseCase(private val contentRepository: ContentRepository)
