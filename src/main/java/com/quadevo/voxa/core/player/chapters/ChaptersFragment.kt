/*
 * Shows the chapter list of the current item in the activity-wide PlayerViewModel, with a Compose
 * player layout whose bottom bar draws a wave form from chapterRepository. setupViews sets the
 * Compose content and attaches the chapter adapter with change animations off. It then binds the
 * player and observes the chapter list, the current chapter index and the current content item.
 * Each callback is a ChaptersFragmentHandler of this fragment with its own kind number.
 */
package com.quadevo.voxa.core.player.chapters

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quadevo.voxa.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.fragment.BaseFragment
import app.chapterlist.ChapterListItemBinder
import app.chapterlist.ChapterListViewModel
import app.ui.binding2.ChapterListBinding
import app.player.internal.PlayerServiceBinder
import app.chapterlist.ChapterAdapterFactory
import app.chapterlist.ChaptersFragmentHandler
import app.observer.FunctionObserver
import app.player.PlayerViewModel
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChaptersFragment : BaseFragment(R.layout.fr_chapters) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The player service's binder, once connected (ChaptersFragmentHandler kind 0); null before.
     * Compose state, so the wave form follows it.
     */
    internal var chapterRepository: PlayerServiceBinder? by mutableStateOf(null)
    /** The activity's player state, shared with the player screen and the dock (Koin). */
    val playerViewModel: PlayerViewModel by activityViewModel()
    /**
     * playerViewModel is passed as the Koin parameter, so the list and the player screen work from
     * the same player state.
     */
    private val chapterListViewModel: ChapterListViewModel by viewModel { parametersOf(playerViewModel) }

    fun getBaseViewModel(): ChapterListViewModel = chapterListViewModel
    override fun getViewModel() = getBaseViewModel()

    override fun setupViews() {
        (binding as ChapterListBinding?)?.composeView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                PlayerScreenLayout(
                    player = { },
                    topController = { },
                    bottomController = { GradWaveForm(repository = chapterRepository) },
                    playerScreenTemplate = template { BaseTemplate() }

                )
            }
        }
        (binding as ChapterListBinding?)?.chaptersList?.apply {
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Reading chapterAdapterLazy.value here builds the adapter through
            // ChapterAdapterFactory kind 0 on first access.
            this.adapter = chapterAdapterLazy.value
        }
        // Handler kind 0 receives the service binder; binding happens before the three observers
        // below are registered.
        PlayerViewModel.bindPlayer(playerViewModel, null, ChaptersFragmentHandler(this, 0), 1)
        // LiveData sends its latest value once the view lifecycle is started, so each handler runs
        // at start if its source already holds a value.
        getBaseViewModel().chapters.observe(viewLifecycleOwner, FunctionObserver(23, ChaptersFragmentHandler(this, 3)))
        playerViewModel.chapterIndexObservable.observe(viewLifecycleOwner, FunctionObserver(23, ChaptersFragmentHandler(this, 1)))
        playerViewModel.contentItemObservable.observe(viewLifecycleOwner, FunctionObserver(23, ChaptersFragmentHandler(this, 2)))
    }

    /**
     * The cast throws if the factory returns anything other than a ChapterListItemBinder.
     */
    val chapterAdapterLazy = lazy { ChapterAdapterFactory(this, 0).invoke() as ChapterListItemBinder }
}
