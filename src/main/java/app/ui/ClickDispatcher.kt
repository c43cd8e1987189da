package app.ui

import android.view.View
import app.chapterlist.ChapterListItemBinder
import app.chapterlist.ChapterListItemModel
import app.sort.SortOptionsAdapter
import com.quadevo.voxa.data.models.SortOptionItem

/**
 * One click listener whose kind picks the action and fixes the types target and argument are cast
 * to. A wrong pairing throws ClassCastException on click. Built: kind 2, a sort option row's tap
 * (SortOptionsAdapter, the first commit's BookmarkSectionAdapter), and kind 3, a chapter row's tap;
 * the other kinds, library code and repeats, are in ClickDispatcherUnbuiltParts.kt (README).
 */
class ClickDispatcher(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val adapter = target as SortOptionsAdapter
                val item = argument as SortOptionItem
                adapter.onSortOptionClick(item.sortOption)
            }
            3 -> {
                val binder = target as ChapterListItemBinder
                val item = argument as ChapterListItemModel
                // indexOf gives -1 for an item no longer in the list, and that -1 is passed on
                // unchanged.
                val index = binder.items.indexOf(item)
                binder.onItemClick(index)
            }
        }
    }
}
