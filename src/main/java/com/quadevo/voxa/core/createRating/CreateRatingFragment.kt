package com.quadevo.voxa.core.createRating

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import com.quadevo.voxa.R
import databinding.FragmentCreateRatingBinding
import extensions.findNavControllerOrNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.rating.ContentComposable
import app.rating.CreateRatingFragmentArgs
import app.rating.CreateRatingViewModel

class CreateRatingFragment : BaseFragment(R.layout.fragment_create_rating) {

    private val ratingFormViewModel: CreateRatingFragmentArgs by navArgs()

    private val createRatingViewModel: CreateRatingViewModel by viewModel {
        parametersOf(ratingFormViewModel)
    }

    override fun getBaseViewModel(): BaseViewModel = createRatingViewModel

    override fun onShown() {
        // Back runs n() on the nav controller, and does nothing if none is found.
        setBackAction { findNavControllerOrNull()?.n() }
    }

    override fun setupViews() {
        val binding = requireBinding() as FragmentCreateRatingBinding

        binding.composeView.run {
            // Composition is disposed when the fragment's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(
                strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CreateRatingFragment)
            )
            setContent {
                ContentComposable(fragment = this@CreateRatingFragment)
            }
        }

        // Loads the rated item only when it is not known yet.
        createRatingViewModel.run {
            // setupViews runs again when the view is recreated, and the view model keeps the item,
            // so it is not fetched twice.
            if (contentItem.value == null) executeRequest(false) { loadContentItem() }
        }
    }
}
