package com.quadevo.voxa.core.ratings

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.ratings.ContentRatingViewModel
import app.ratings.RatingsFragmentArgs
import app.ratings.RatingsFragmentContent
import app.ui.binding.ComposeViewBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RatingsFragment :
    BaseFragment(R.layout.fragment_ratings) {

    private val sharedViewModel by navArgs<RatingsFragmentArgs>()

    private val viewModel: ContentRatingViewModel by viewModel {
        // The view model is built with the intent parameters carried in this screen's navigation
        // arguments.
        parametersOf(sharedViewModel.internalParams.intentParams)
    }

    override fun setupViews() {
        requireBinding<ComposeViewBinding>().apply {
            composeView.apply {
                // The composition is disposed when this fragment's lifecycle is destroyed, not
                // when the view detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@RatingsFragment))
                setContent {
                    RatingsFragmentContent(viewModel)
                }
            }
        }
        viewModel.updateRatingObserver()
    }

    override val baseViewModel: BaseViewModel
        get() = viewModel
}
