/*
 * Shows the categories screen in a Compose view, sends navigation events from the view model to
 * the nav controller, and starts the first load of categories. setupObservers puts toolbar insets
 * on the toolbar container. setupViews sets the content, subscribes to navigation, and starts a
 * load only while categoriesState has no value. A recreated view therefore reuses categories that
 * were already loaded.
 */
package com.quadevo.voxa.core.categories

import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.fragment.BaseFragment
import app.ui.binding2.ComposeScreenBindingBase
import app.categories.CategoriesContent
import app.categories.CategoriesViewModel
import app.categories.LoadCategoriesContinuation
import androidx.navigation.fragment.findNavController
import com.zhuinden.liveevent.LiveEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesFragment : BaseFragment(2131558482) {
    // region Properties

    private val categoriesViewModel: CategoriesViewModel by viewModel()

    override fun getViewModel(): CategoriesViewModel = categoriesViewModel

    /**
     * The base binding is cast on every read, so this is null whenever binding is null.
     */
    private val screenBinding: ComposeScreenBindingBase?
        get() = binding as ComposeScreenBindingBase?

    // endregion

    // region Override

    override fun setupObservers() {
        // Insets go on the toolbar container rather than on the root view.
        BaseFragment.setupToolbarInsets(screenBinding?.toolbarBinding?.container)
    }

    override fun setupViews() {
        screenBinding?.composeView?.apply {
            // The composition is disposed with the view lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                CategoriesContent(this@CategoriesFragment, 1).renderContent()
            }
        }

        // A tapped category opens its page (the action CategoryPageArgs names).
        LiveEvent(categoriesViewModel.navigationEvents, viewLifecycleOwner) { findNavController().navigate(it) }

        categoriesViewModel.run {
            if (categoriesState.value == null) {
                // The load runs as a LoadCategoriesContinuation on this view model, with false as
                // the first argument of runWithLoading.
                runWithLoading(false, LoadCategoriesContinuation(this))
            }
        }
    }

    // endregion
}
