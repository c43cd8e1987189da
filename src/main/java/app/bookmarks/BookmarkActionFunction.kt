/*
 * Turns one of six member actions into a single function object, chosen by kind: kind 0 seeks the
 * player to a bookmark, kind 1 deletes one, kinds 2 and 3 put lists into adapters, kind 4 deletes
 * the row at a swiped position, and kind 5 re-sorts the bookmarks. The receiver given to
 * FunctionReferenceImpl is cast by kind, so each kind needs a target of the class ownerOf gives
 * it. The factory creates kinds 0, 1 and 5 and the observer creates kinds 2 and 3, each with a
 * matching receiver.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import app.adapter.BookmarksAdapter
import app.sort.SortOptionsAdapter
import com.quadevo.voxa.core.player.bookmarks.BookmarksFragment
import com.quadevo.voxa.data.models.Bookmark
import com.quadevo.voxa.data.models.SortOption
import com.quadevo.voxa.data.models.SortOptionItem
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The companion functions run while the superclass arguments are built, so they must not use
 * instance state.
 */
class BookmarkActionFunction(private val kind: Int, target: Any?) :
    FunctionReferenceImpl(1, target, ownerOf(kind), nameOf(kind), signatureOf(kind), 0),
    Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 both go to handleBookmark, which branches on kind again.
        when (kind) {
            0 -> {
                handleBookmark(p1 as Bookmark)
            }
            1 -> {
                handleBookmark(p1 as Bookmark)
            }
            2 -> {
                (receiver as SortOptionsAdapter).setItems(p1 as List<SortOptionItem>)
            }
            3 -> {
                (receiver as BookmarksAdapter).setItems(p1 as List<Bookmark>)
            }
            4 -> {
                val index = (p1 as Number).toInt()
                val adapter = receiver as BookmarksAdapter
                // The position must lie within adapter.items or the lookup throws. A swipe at
                // position 2 hands items[2] to the adapter's delete callback.
                val bookmark = adapter.items[index]
                adapter.onDeleteBookmark.invoke(bookmark)
            }
            else -> {
                // This else branch runs for kind 5 and for any other unmatched kind.
                val option = p1 as SortOption
                val viewModel = receiver as BookmarksViewModel
                // Only the chosen option is marked selected. With A selected and B chosen,
                // [A(true), B(false)] becomes [A(false), B(true)]. A null list stays null.
                val items = viewModel.sortOptions.value?.map {
                    it.copy(it.sortOption, it.sortOption == option)
                }
                viewModel.mutableSortOptions.value = items
                // Passing false makes the load launch straight in viewModelScope, not through
                // runWithLoading.
                viewModel.loadBookmarks(option, false)
            }
        }
        // Function1 needs a return value, so Unit is returned for every kind.
        return Unit
    }

    fun handleBookmark(bookmark: Bookmark) {
        when (kind) {
            0 -> {
                val binding = receiver as BookmarksFragment
                // Returns quietly while the player service is not yet bound or has no service.
                val service = binding.playerServiceBinder ?: return
                val player = service.service ?: return
                val item = player.currentItem?.chapterList
                val index = item?.let {
                    val wantedId = bookmark.markableId
                    it.chapters?.indexOfFirst { chapter ->
                        chapter.id == wantedId
                    }
                }
                // indexOfFirst gives -1 when no chapter id matches. The index is null when there
                // is no chapter list, and then a warning is logged instead of a seek.
                if (index != null && index >= 0) {
                    player.seekAndPlay(index, bookmark.time)
                } else {
                    // No chapter of the current item matches the bookmark
                    player.currentItem?.slug
                    bookmark.toString()
                    Timber.Forest.w("No chapter of %s for %s", player.currentItem?.slug, bookmark)
                }
            }
            else -> {
                // Kind 1 has the view model as its receiver and launches the same coroutine that
                // deleteBookmark launches.
                val viewModel = receiver as BookmarksViewModel
                viewModel.viewModelScope.launch(block = DeleteBookmarkCoroutine(viewModel, bookmark))
            }
        }
    }

    private companion object {
        // Owner, name and signature of the member each kind refers to
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            1, 5 -> BookmarksViewModel::class.java
            2 -> SortOptionsAdapter::class.java
            3, 4 -> BookmarksAdapter::class.java
            else -> BookmarksFragment::class.java
        }

        fun nameOf(kind: Int): String = when (kind) {
            1 -> "deleteBookmark"
            2, 3 -> "setItems"
            4 -> "onSwipeAction"
            5 -> "sortBookmarks"
            else -> "onBookmarkSelected"
        }

        fun signatureOf(kind: Int): String = when (kind) {
            1 -> "deleteBookmark(Lcom/quadevo/voxa/data/models/Bookmark;)V"
            2, 3 -> "setItems(Ljava/util/List;)V"
            4 -> "onSwipeAction(I)V"
            5 -> "sortBookmarks(Lcom/quadevo/voxa/data/models/SortOption;)V"
            else -> "onBookmarkSelected(Lcom/quadevo/voxa/data/models/Bookmark;)V"
        }
    }
}
