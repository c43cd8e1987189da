package com.quadevo.voxa.core.player.bookmarks

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.ContentItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.fragment.BaseFragment
import app.bookmarks.BookmarksViewModel
import bookmarklist.BookmarkListAdapter
import bookmarklist.BookmarkSwipeCallback
import playerbinding.ListScreenBinding
import app.player.internal.PlayerServiceBinder
import adapters.BookmarkSectionAdapter

/**
 * Lists the bookmarks of one content item, with swipe handling and an options popup anchored to
 * the tapped row.
 */
class BookmarksFragment : BaseFragment<BookmarksViewModel>(R.layout.list_screen_binding) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so the view model factory and the labels share one lookup; a null item leaves the
     * title and author labels empty.
     */
    private val contentItem: ContentItem? by lazy { contentItem() }

    override val baseViewModel: BookmarksViewModel by viewModel { parametersOf(contentItem) }

    /**
     * Must be assigned before the composition first runs GradWaveForm, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: PlayerServiceBinder
    private val popupAdapter by lazy { BookmarkSectionAdapter() }
    private val bookmarkAdapter by lazy { BookmarkListAdapter() }
    private lateinit var popupWindow: PopupWindow
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Null and NO_POSITION are ignored because there is no bookmark to look up at those positions.
     */
    private val backCallback = arrow@{ position: Int? ->
        if (position == null || position == RecyclerView.NO_POSITION) return@arrow
        val bookmark = bookmarkAdapter.getItemAtIndex(position)
        // The selected bookmark is kept as the tag of the popup's section list.
        popupWindow.contentView.findViewById<RecyclerView>(R.id.bookmark_sections_list)?.tag =
            bookmark
        popupWindow.showAsDropDown(
            (binding as ListScreenBinding?)?.list?.findViewHolderForLayoutPosition(
                position
            )?.itemView
        )
    }

    override fun onResume() {
        super.onResume()
        // Bound in onResume, after setupViews has created popupWindow, which the callback needs.
        playerViewModel.bindPlayer(callback = backCallback)
    }

    override fun setupViews() {

        (binding as ListScreenBinding?)
            ?.composeView
            ?.apply {
                // Disposal follows the fragment's lifecycle, not the view lifecycle.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@BookmarksFragment)
                )
                setContent {
                    PlayerScreenLayout(
                        player = {
                            BookmarksLayout(
                                modifier = Modifier.fillMaxSize(),
                                template = listScreenTemplate {
                                    BookmarksContent(contentItem)
                                }
                            )
                        },
                        topController = {},
                        bottomController = { GradWaveForm(repository = repository) },
                        playerScreenTemplate = template { BaseTemplate() }
                    )
                }
            }

        (binding as ListScreenBinding?)?.counterLabel?.text = contentItem?.title
        (binding as ListScreenBinding?)?.emptyLabel?.text = contentItem?.authorsString()
        (binding as ListScreenBinding?)?.list?.adapter = bookmarkAdapter
        itemTouchHelper = ItemTouchHelper(BookmarkSwipeCallback { position -> bookmarkAdapter.onItemSwiped(position) })
        itemTouchHelper.attachToRecyclerView((binding as ListScreenBinding?)?.list)

        // Focusable, so the popup takes key and back events while it is shown.
        popupWindow = PopupWindow(
            layoutInflater.inflate(R.layout.bookmark_options_menu, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            contentView.findViewById<RecyclerView>(R.id.bookmark_sections_list).adapter =
                popupAdapter
        }
    }
}
