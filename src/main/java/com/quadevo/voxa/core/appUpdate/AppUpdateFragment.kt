package com.quadevo.voxa.core.appUpdate

import app.closures.MultiCaseLambda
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
		// An update request opens the app's store page (MultiCaseLambda case 22).
		viewModel.stateFlow.observe(viewLifecycleOwner) { MultiCaseLambda(22, this).invoke(it) }
	}

	// endregion
}
