/*
 * Shows the bookmarks of the item that the activity-wide PlayerViewModel is playing. They appear
 * in a RecyclerView with swipe handling and a sort popup, beneath a Compose player layout with a
 * wave form. setupViews builds the Compose content, fills the label text, attaches the adapter and
 * swipe helper, and creates sortMenu; onResume then binds the player. The adapters and the
 * ViewModel's parameters come from BookmarkDependencyFactory by kind number and are created
 * lazily.
 */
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
import app.adapter.BookmarksAdapter
import bookmarklist.BookmarkSwipeCallback
import app.ui.binding2.ListScreenBinding
import app.player.internal.PlayerServiceBinder
import app.sort.SortOptionsAdapter as BookmarkSectionAdapter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.bookmarks.BookmarkDependencyFactory
import app.bookmarks.BookmarksContentFunction
import app.bookmarks.BookmarksObserver
import app.player.PlayerViewModel
import com.quadevo.voxa.core.player.chapters.BaseTemplate
import com.quadevo.voxa.core.player.chapters.GradWaveForm
import com.quadevo.voxa.core.player.chapters.PlayerScreenLayout
import com.quadevo.voxa.core.player.chapters.template
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.ParametersHolder

class BookmarksFragment : BaseFragment(R.layout.fr_bookmarks) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * JvmName renames the generated getter so it does not clash with getContentItem() below, which
     * has the same JVM signature. The value is read once, on first use, and kept, so a later
     * change of the playing item does not update it; it is null if nothing was playing then.
     */
    @get:JvmName("contentItemValue")
    private val contentItem: ContentItem? by lazy { contentItem() }

    /** The activity's player state: the item playing is the one whose bookmarks show. */
    val playerViewModel: PlayerViewModel by activityViewModel()
    private fun contentItem(): ContentItem? = playerViewModel.contentItemObservable.value
    fun getContentItem(): ContentItem? = contentItem

    /**
     * BookmarkDependencyFactory kind 3 supplies the Koin parameters, and the cast throws if it
     * returns anything other than a ParametersHolder.
     */
    private val bookmarksViewModel: BookmarksViewModel by viewModel { BookmarkDependencyFactory(this, 3).invoke() as ParametersHolder }
    fun getBaseViewModel(): BookmarksViewModel = bookmarksViewModel
    override fun getViewModel() = getBaseViewModel()

    /**
     * The player service's binder, once connected (BookmarksObserver kind 0); null before.
     * Compose state, so the wave form follows it.
     */
    var playerServiceBinder: PlayerServiceBinder? by mutableStateOf(null)
    /**
     * Both adapters are built on the first .value access: kind 2 for the popup sections and kind 0
     * for the bookmarks. Each cast throws if the factory returns another type.
     */
    val popupAdapterLazy = lazy { BookmarkDependencyFactory(this, 2).invoke() as BookmarkSectionAdapter }
    val bookmarksAdapterLazy = lazy { BookmarkDependencyFactory(this, 0).invoke() as BookmarksAdapter }
    /**
     * Assigned at the end of setupViews, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortMenu: PopupWindow
    /**
     * Set in setupViews and attached to the list there; it stays null until then.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    override fun onResume() {
        super.onResume()
        // Bound in onResume, after setupViews has created sortMenu, which the observers need.
        PlayerViewModel.bindPlayer(playerViewModel, null, { binder -> BookmarksObserver(this, 0).invoke(binder) }, 1)
    }

    override fun setupViews() {

        (binding as ListScreenBinding?)
            ?.composeView
            ?.apply {
                // Disposal follows the view lifecycle.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
                )
                setContent {
                    PlayerScreenLayout(
                        player = {
                            BookmarksLayout(
                                modifier = Modifier.fillMaxSize(),
                                template = listScreenTemplate {
                                    // The list template's content comes from
                                    // BookmarksContentFunction kind 1, which is bound to this
                                    // fragment.
                                    BookmarksContentFunction(this@BookmarksFragment, 1)()
                                }
                            )
                        },
                        topController = {},
                        bottomController = { GradWaveForm(repository = playerServiceBinder) },
                        playerScreenTemplate = template { BaseTemplate() }
                    )
                }
            }

        (binding as ListScreenBinding?)?.counterLabel?.text = contentItem?.title
        (binding as ListScreenBinding?)?.emptyLabel?.text = contentItem?.authorsString()
        (binding as ListScreenBinding?)?.list?.adapter = bookmarksAdapterLazy.value
        // Swipes reach the adapter as positions. The helper must be attached to the same list that
        // uses bookmarksAdapterLazy, or the positions would not match its items.
        itemTouchHelper = ItemTouchHelper(BookmarkSwipeCallback { position -> bookmarksAdapterLazy.value.onItemSwiped(position) })
        itemTouchHelper?.attachToRecyclerView((binding as ListScreenBinding?)?.list)

        // The popup is inflated without a parent, sized to wrap its content and made focusable
        // (last argument true), so it takes input focus while shown.
        sortMenu = PopupWindow(
            layoutInflater.inflate(R.layout.bookmark_options_menu, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // The safe call leaves the section list without an adapter if the inflated menu lacks
            // that id.
            contentView.findViewById<RecyclerView>(R.id.bookmark_sections_list)?.adapter =
                popupAdapterLazy.value
        }
    }
}
