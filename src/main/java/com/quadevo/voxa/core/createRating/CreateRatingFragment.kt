package com.quadevo.voxa.core.createRating

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import app.ui.binding.ComposeFrameBindingAlt as FragmentCreateRatingBinding
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.rating.ContentComposable
import app.rating.CreateRatingFragmentArgs
import app.rating.CreateRatingViewModel
import app.rating.LoadContentJob
import app.rating.TitleAuthorsLambda

class CreateRatingFragment : BaseFragment(R.layout.fr_create_rating) {

    internal val ratingFormViewModel: CreateRatingFragmentArgs by navArgs()

    internal val createRatingViewModel: CreateRatingViewModel by viewModel {
        TitleAuthorsLambda(this, 1)() as ParametersHolder
    }

    override fun getViewModel(): BaseViewModel = createRatingViewModel

    override fun onShown() {
        // Back pops the nav controller's back stack, and does nothing if none is found.
        runWhenShown { findNavControllerOrNull()?.popBackStack() }
    }

    override fun setupViews() {
        val binding = getBinding() as FragmentCreateRatingBinding

        binding.composeView.run {
            // Composition is disposed when the fragment's view is destroyed, not when the view is
            // detached.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                ContentComposable(fragment = this@CreateRatingFragment, id = 1).renderContent()
            }
        }

        // Loads the rated item only when it is not known yet.
        createRatingViewModel.run {
            // setupViews runs again when the view is recreated, and the view model keeps the item,
            // so it is not fetched twice.
            if (contentItem.value == null) runWithLoading(false) { LoadContentJob(this@run).run() }
        }
    }
}
