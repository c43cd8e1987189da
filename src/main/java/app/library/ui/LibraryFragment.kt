/*
 * Base screen for library lists. Setup hosts Compose content inside a themed card and routes the
 * view model's list events to the shared click handler for as long as the view lives. It also
 * starts the page loader once. Subclasses supply the view model through getViewModel and the body
 * through renderContent.
 */
package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeViewBindingBase2
import app.ui.fragment.BaseFragment
import app.ui.theme.ThemedCard
import com.quadevo.voxa.R
import com.zhuinden.liveevent.LiveEvent

abstract class LibraryFragment<VIEW_MODEL : LibraryListViewModel> : BaseFragment(R.layout.fr_my_library) {
    val clickHandler = ItemClickHandler.Instance

    /**
     * The cast is unchecked, so a view model of another type fails only when this property is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    private val baseViewModel: VIEW_MODEL
        get() = getViewModel() as VIEW_MODEL

    override fun setupViews() {
        val hostView = (binding as ComposeViewBindingBase2).composeView
        // The composition is disposed when the fragment's view is destroyed.
        hostView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        hostView.setContent {
            ThemedCard {
                renderContent()
            }
        }

        LiveEvent(baseViewModel.listEvents, viewLifecycleOwner) { clickHandler(it) }

        if (!baseViewModel.pageLoader.isStarted()) {
            baseViewModel.pageLoader.start()
        }
    }

    @Composable
    abstract fun renderContent()
}
