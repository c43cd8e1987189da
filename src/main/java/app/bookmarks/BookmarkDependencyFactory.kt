/*
 * Lazily builds one dependency of the bookmarks fragment, chosen by kind. Kind 0 builds the
 * bookmarks adapter with a select action (kind 0 on the fragment) and a delete action (kind 1 on
 * the view model). Kind 1 returns the activity. Kind 2 builds the sort options adapter with a sort
 * action (kind 5). Any other kind returns Koin parameters.
 */
package app.bookmarks

import app.adapter.BookmarksAdapter
import app.sort.SortOptionsAdapter
import com.quadevo.voxa.core.player.bookmarks.BookmarksFragment
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.parametersOf

class BookmarkDependencyFactory(private val fragment: BookmarksFragment, private val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val contentItem = fragment.getContentItem()
                val action1 = BookmarkActionFunction(0, fragment)
                val viewModel = fragment.getBaseViewModel()
                val action2 = BookmarkActionFunction(1, viewModel)
                BookmarksAdapter(contentItem, action1, action2)
            }
            1 -> fragment.requireActivity()
            2 -> {
                val bindingData = fragment.getBaseViewModel()
                val onSortAction = BookmarkActionFunction(5, bindingData)
                SortOptionsAdapter(
                    onSortAction,
                )
            }
            else -> {
                // The id is null when the fragment has no content item, and it is still passed as
                // a parameter.
                val id = fragment.getContentItem()?.id
                parametersOf(id)
            }
        }
    }
}
