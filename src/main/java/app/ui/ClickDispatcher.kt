package app.ui

import android.view.View
import app.chapterlist.ChapterListItemBinder
import app.chapterlist.ChapterListItemModel

/**
 * One click listener whose kind picks the action and fixes the types target and argument are cast
 * to. A wrong pairing throws ClassCastException on click. Built: kind 3, a chapter row's tap; the
 * other kinds, whose targets exist nowhere yet, are in ClickDispatcherUnbuiltParts.kt (README).
 */
class ClickDispatcher(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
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
