package com.quadevo.voxa.core.categories

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import bindings.ComposeScreenBinding
import app.categories.CategoriesContent
import app.categories.CategoriesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesFragment : BaseFragment<CategoriesViewModel, ComposeScreenBinding>(
    layout = 2131558482
) {
    // region Properties

    override val viewModel: CategoriesViewModel by viewModel()

    // endregion

    // region Override

    override fun setupObservers() {
        setToolbarView(_binding?.toolbarBinding?.toolbarContainer)
    }

    override fun setupViews() {
        _binding?.composeView?.apply {
            // The composition is disposed with the fragment lifecycle, not the view lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CategoriesFragment)
            )
            setContent {
                CategoriesContent(fragment = this@CategoriesFragment)
            }
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner) {}

        viewModel.run {
            // Categories load only while no state exists yet. Recreating the view reuses what the
            // view model already holds instead of fetching again.
            if (categoriesState.value == null) {
                runWithLoading(awaitData = false, block = ::loadCategories)
            }
        }
    }

    // endregion
}
