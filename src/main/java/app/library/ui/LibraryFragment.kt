package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeViewBindingBase
import app.ui.fragment.BaseFragment
import app.ui.theme.ThemedCard
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent

abstract class LibraryFragment<VIEW_MODEL : LibraryListViewModel> : BaseFragment<ComposeViewBindingBase, VIEW_MODEL>(R.layout.fragment_my_library) {
    val clickHandler = ItemClickHandler.Instance

    override fun setupViews() {
        val hostView = (binding as ComposeViewBindingBase).composeView
        // The composition is disposed when the fragment is destroyed, not when only its view is
        // destroyed.
        hostView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this))
        hostView.setContent {
            ThemedCard {
                renderContent()
            }
        }

        // Events are observed for the view lifecycle and passed to the no-op handler.
        LiveEvent(baseViewModel.events, viewLifecycleOwner, clickHandler)

        // Paging starts only once, so a recreated view reuses the loader that is already running.
        if (!baseViewModel.pageLoader.isStarted()) {
            baseViewModel.pageLoader.start()
        }
    }

    @Composable
    abstract fun renderContent()
}
