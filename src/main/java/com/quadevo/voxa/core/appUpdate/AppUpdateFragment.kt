package com.quadevo.voxa.core.appUpdate

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appupdate.AppUpdateFragmentArgs
import appupdate.AppUpdateViewModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppUpdateFragment : BaseFragment(
	2131558476
) {
	// region Properties

	private val args: AppUpdateFragmentArgs by navArgs()
	/**
	 * The navigation args' update params are handed to the view model as a Koin parameter when it
	 * is first created.
	 */
	private val viewModel: AppUpdateViewModel by viewModel { parametersOf(args.params) }

	// endregion

	// region Override

	override fun getViewModel(): BaseViewModel = viewModel

	override fun onShown() {
		runWhenShown { viewModel.onBackPressed() }
	}

	override fun setupObservers() {
		setupToolbarInsets(binding?.root)

		binding?.root?.setOnClickListener {}
	}

	override fun setupViews() {
		viewModel.stateFlow.observe(viewLifecycleOwner) {
			// Any emission from stateFlow closes this screen by popping it off the back stack.
			findNavController().navigateUp()
		}
	}

	// endregion
}
