package com.quadevo.voxa.core.categories.page

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import bindings.ComposeOverlayBinding
import app.categorypage.CategoryPageContent
import categorypage.CategoryPageFragmentArgs
import app.categorypage.CategoryPageViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CategoryPageFragment : BaseFragment<CategoryPageViewModel, ComposeOverlayBinding>(
    layout = 2131558483
) {
    // region Properties

    private val args: CategoryPageFragmentArgs by navArgs()

    override val viewModel: CategoryPageViewModel by viewModel { parametersOf(args) }

    /**
     * Resolved with inject(), so it comes from the Koin container rather than this fragment's
     * ViewModelStore.
     */
    private val pageViewModel: CategoryPageViewModelScoped by inject()

    // endregion

    // region Override

    override fun setupObservers() {
        setToolbarView(_binding?.toolbarBinding?.toolbarContainer)
    }

    override fun setupViews() {
        _binding?.composeView?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CategoryPageFragment)
            )
            setContent {
                CategoryPageContent(fragment = this@CategoryPageFragment)
            }
        }

        // Whole pixels from a dimension resource, reassigned on every view setup.
        viewModel.contentPadding = requireContext().resources.getDimensionPixelSize(2131165314)

        viewModel.navigationEventsView.observe(viewLifecycleOwner) { direction ->
            findNavController().navigate(direction)
        }

        viewModel.run {
            // The loader starts at most once: it is skipped when sections already exist or it was
            // already initialized, for example after navigating back to this page.
            if (sectionsState.value == null && !pageLoader.isInitialized) {
                pageLoader.initialize()
            }
        }
    }

    // endregion
}
