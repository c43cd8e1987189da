package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.BookmarkActionFunction
import app.ui.binding.BookmarkBinding
import app.ui.fragment.BindingListAdapter.BindingViewHolder
import com.quadevo.voxa.BR
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.ContentItem

/**
 * An audiobook's bookmarks (item_bookmark): each row names its chapter of [contentItem] and when
 * it was made; a tap plays from it ([onBookmarkSelected]), its menu or a swipe deletes it
 * ([onDeleteBookmark]). Written from its callers (BookmarkDependencyFactory, BookmarkActionFunction).
 */
class BookmarksAdapter(
    private val contentItem: ContentItem?,
    val onBookmarkSelected: (Any?) -> Any?,
    val onDeleteBookmark: (Any?) -> Any?,
) : RecyclerView.Adapter<BindingViewHolder>() {

    var items: List<Bookmark> = emptyList()
        private set

    fun setItems(items: List<Bookmark>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** A row swiped away (BookmarkSwipeCallback): its bookmark is deleted. */
    fun onItemSwiped(position: Int) {
        BookmarkActionFunction(4, this).invoke(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_bookmark, parent, false)
    )

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val bookmark = items[position]
        val binding = holder.binding as BookmarkBinding
        binding.setVariable(BR.bookmark, bookmark)
        binding.titleTextView.text = bookmark.title
            ?: contentItem?.chapterList?.chapters?.find { it.id == bookmark.markableId }?.title
        binding.bookmarkLayout.setOnClickListener { onBookmarkSelected(bookmark) }
        // The row's menu button: its one entry deletes the bookmark.
        binding.bookmarkIcon.setOnClickListener { button ->
            PopupMenu(button.context, button).apply {
                menu.add(R.string.bookmark_delete)
                setOnMenuItemClickListener { onDeleteBookmark(bookmark); true }
            }.show()
        }
        binding.executePendingBindings()
    }
}
