/*
 * Saves one item into the view model's content source and does nothing while that source is null.
 */
package app.library.ui

import com.quadevo.voxa.data.models.ContentItem

suspend fun LibraryListViewModel.processItem(item: ContentItem) {
        contentSource?.saveItem(item)
    }
