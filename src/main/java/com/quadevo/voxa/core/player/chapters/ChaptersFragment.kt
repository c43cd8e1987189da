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

class ChaptersFragment : BaseFragment<ChapterListViewModel>(R.layout.chapter_list_binding) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Must be assigned before the composition runs or a chapter callback arrives.
     */
    internal lateinit var viewModel: PlayerServiceBinder
    private val chapterRepository: ChapterListViewModel by viewModel { parametersOf(playerViewModel) }
    /**
     * A null position is ignored; any other position is passed straight to playTrackAt.
     */
    private val backCallback = arrow@{ position: Int? ->
        if (position == null)
            return@arrow
        viewModel.playTrackAt(position, true)
    }

    /**
     * The base class and this fragment share the one instance created with playerViewModel.
     */
    override val baseViewModel: ChapterListViewModel get() = chapterRepository

    override fun setupViews() {
        (binding as ChapterListBinding?)?.composeView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@ChaptersFragment)
            )
            setContent {
                PlayerScreenLayout(
                    player = { },
                    topController = { },
                    bottomController = { GradWaveForm(repository = viewModel) },
                    playerScreenTemplate = template { BaseTemplate() }

                )
            }
        }
        (binding as ChapterListBinding?)?.chaptersList?.apply {
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = chapterAdapter
        }
        playerViewModel.bindPlayer(callback = backCallback)
        baseViewModel.chapterSource.chapters.observe(viewLifecycleOwner) {}
        playerViewModel.currentChapter.observe(viewLifecycleOwner) {}
        baseViewModel.nextChapter.observe(viewLifecycleOwner) {}
    }

    /**
     * Lazy, so it is created on first use in setupViews.
     */
    private val chapterAdapter by lazy { ChapterListItemBinder() }
}
