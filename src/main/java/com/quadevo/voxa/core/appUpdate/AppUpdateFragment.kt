package com.quadevo.voxa.core.appUpdate

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appupdate.AppUpdateFragmentArgs
import appupdate.AppUpdateViewModel
import app.ui.fragment.BaseFragment
import databinding.AppUpdateBinding
import extensions.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppUpdateFragment : BaseFragment<AppUpdateViewModel, AppUpdateBinding>(
	layout = 2131558476
) {
	// region Properties

	private val args: AppUpdateFragmentArgs by navArgs()
	/**
	 * The navigation args are handed to the view model as a Koin parameter when it is first
	 * created.
	 */
	override val viewModel: AppUpdateViewModel by viewModel { parametersOf(args) }

	// endregion

	// region Override

	override fun onShown() {
		runWhenShown { viewModel.onScreenShown() }
	}

	override fun setupObservers() {
		setToolbarView(_binding?.root)

		_binding?.root?.setClickListener {}
	}

	override fun setupViews() {
		viewModel.stateFlow.observe(viewLifecycleOwner) {
			// Any emission from stateFlow closes this screen by popping it off the back stack.
			findNavController().navigateUp()
		}
	}

	// endregion
}
