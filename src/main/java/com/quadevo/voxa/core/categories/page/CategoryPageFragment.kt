/*
 * Shows one category page in a Compose overlay and ties its view model to the navigation args,
 * toolbar insets, an image height and navigation events. setupViews fills the Compose view first.
 * It then stores the image height on the view model, forwards navigation directions to the nav
 * controller, and finally asks the paging controller for the first page. The view model is created
 * through a Koin parameter supplier, and getViewModel returns that same instance.
 */
package com.quadevo.voxa.core.categories.page

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.ui.binding2.ComposeOverlayBindingBase
import app.categorypage.CategoryPageContent
import app.categorypage.CategoryPageFragmentArgs
import app.categorypage.CategoryPageViewModel
import com.zhuinden.liveevent.LiveEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.core.dispatch.SwitchLambda

class CategoryPageFragment : BaseFragment(2131558483) {
    // region Properties

    val args: CategoryPageFragmentArgs by navArgs()

    /**
     * The Koin parameters come from SwitchLambda case 22 with this fragment, cast to a supplier of
     * a ParametersHolder.
     */
    private val pageViewModel: CategoryPageViewModel by viewModel(parameters = SwitchLambda(22, this) as () -> ParametersHolder)

    override fun getViewModel(): CategoryPageViewModel = pageViewModel

    // endregion

    // region Override

    override fun setupObservers() {
        setupToolbarInsets((binding as ComposeOverlayBindingBase?)?.toolbarBinding?.container)
    }

    override fun setupViews() {
        (binding as ComposeOverlayBindingBase?)?.composeView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                CategoryPageContent(fragment = this@CategoryPageFragment).renderContent()
            }
        }

        // The image height is read in whole pixels from a dimension resource and is set again each
        // time the view is set up.
        getViewModel().imageHeight = requireContext().resources.getDimensionPixelSize(2131165314)

        // Navigation directions are tied to the view lifecycle owner, so they are delivered only
        // while this view is alive.
        LiveEvent(getViewModel().navigationEventsView, viewLifecycleOwner) { direction ->
            findNavController().navigate(direction)
        }

        getViewModel().run {
            // The first page loads at most once: it is skipped when sections already exist or a
            // load is running, for example after navigating back to this page.
            if (sectionsState.items() == null && !pagingController.isLoading()) {
                pagingController.loadFirstPage()
            }
        }
    }

    // endregion
}
