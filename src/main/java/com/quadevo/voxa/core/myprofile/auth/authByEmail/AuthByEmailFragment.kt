package com.quadevo.voxa.core.myprofile.auth.authByEmail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import auth.BaseAuthFragment
import authemail.AuthByEmailFragmentArgs
import authemail.AuthByEmailViewModel
import app.ui.binding2.FormBinding
import myprofile.sections.ProfileSectionsAdapter
import extensions.findNavControllerOrNull
import extensions.navigateSafely
import app.main.events.ClearBannersEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel

class AuthByEmailFragment : BaseAuthFragment(2131558479) {
  private val authViewModel: AuthByEmailFragmentArgs by navArgs()
  /**
   * The view model receives isAuthenticated from the navigation arguments when it is created.
   */
  private val viewModel: AuthByEmailViewModel by viewModel { parametersOf(authViewModel.isAuthenticated) }
  private val adapter = ProfileSectionsAdapter()

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as FormBinding?)?.toolbarView?.leftIcon)
  }

  override fun setupViews() {
    (binding as FormBinding?)?.itemList?.adapter = adapter
    // configureDrm and analyticsEvent are observed only when the user is not authenticated;
    // navigationEvent is observed in both cases.
    if (!authViewModel.isAuthenticated) {
      with(viewModel) {
        configureDrm.observe(viewLifecycleOwner) { }
        analyticsEvent.observe(viewLifecycleOwner) { showInfoMessage() }
      }
    }
    viewModel.navigationEvent.observe(viewLifecycleOwner) { showWarningMessage() }
  }

  fun showInputError() {
    // Navigation is skipped when no NavController is found.
    findNavControllerOrNull()?.navigateSafely(ActionOnlyNavDirections(2131361864))
    // ClearBannersEvent is posted only when a pending route or its data is stored.
    if (userSession.pendingRoute != null || userSession.pendingRouteData != null) {
      mainViewModel.events.value = ClearBannersEvent
    }
  }

  fun showInfoMessage() {
    findNavControllerOrNull()?.navigateSafely(ActionOnlyNavDirections(2131361865))
  }

  fun showWarningMessage() {
    findNavControllerOrNull()?.navigateSafely(ActionOnlyNavDirections(2131361866))
  }

  companion object {
    const val initialStep = 0
  }
}
