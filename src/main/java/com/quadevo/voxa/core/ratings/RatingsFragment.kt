/*
 * Shows a content item's ratings in a Compose view inside a view-based fragment. The item id and
 * type come from navigation arguments and are passed as Koin parameters when the view model is
 * first accessed. setupViews then mounts the Compose content, gives it this fragment, and starts
 * the view model's rating observer.
 */
package com.quadevo.voxa.core.ratings

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.ratings.ContentRatingViewModel
import app.ratings.RatingsFragmentArgs
import app.ratings.RatingsFragmentContent
import androidx.compose.runtime.currentComposer
import app.ui.binding.ComposeFrameBinding3
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RatingsFragment :
    BaseFragment(R.layout.fr_ratings) {

    /**
     * Despite its name, this holds the navigation arguments, not a view model.
     */
    private val sharedViewModel by navArgs<RatingsFragmentArgs>()

    internal val viewModel: ContentRatingViewModel by viewModel {
        parametersOf(sharedViewModel.contentItemId, sharedViewModel.contentItemType)
    }

    override fun setupViews() {
        (binding as ComposeFrameBinding3).apply {
            composeView.apply {
                // The composition is disposed when this fragment's view lifecycle is destroyed, not
                // when the view detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@RatingsFragment.viewLifecycleOwner))
                setContent {
                    RatingsFragmentContent(this@RatingsFragment, 1)(currentComposer, 0)
                }
            }
        }
        // Runs after the Compose content has been set on the view.
        viewModel.updateRatingObserver()
    }

    override fun getViewModel(): BaseViewModel = viewModel
}
