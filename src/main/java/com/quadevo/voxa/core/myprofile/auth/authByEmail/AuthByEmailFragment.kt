package com.quadevo.voxa.core.myprofile.auth.authByEmail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import auth.BaseAuthFragment
import authemail.AuthByEmailFragmentArgs
import authemail.AuthByEmailViewModel
import app.ui.binding2.FormBinding
import myprofile.sections.PasswordRequirementBinder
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
   * The view model receives isLogin from the navigation arguments when it is created.
   */
  private val viewModel: AuthByEmailViewModel by viewModel { parametersOf(authViewModel.isLogin) }
  private val adapter = PasswordRequirementBinder()

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as FormBinding?)?.toolbarView?.leftIcon)
  }

  override fun setupViews() {
    (binding as FormBinding?)?.itemList?.adapter = adapter
    // The password requirements and the sign-up's end are observed only for a sign-up; the
    // sign-in's end in both cases.
    if (!authViewModel.isLogin) {
      with(viewModel) {
        passwordRequirementsEvent.observe(viewLifecycleOwner) { adapter.submitItems(it) }
        signedUp.observe(viewLifecycleOwner) { showInfoMessage() }
      }
    }
    viewModel.signedIn.observe(viewLifecycleOwner) { showInputError() }
  }

  fun showInputError() {
    // Navigation is skipped when no NavController is found.
    findNavControllerOrNull()?.navigateSafely(ActionOnlyNavDirections(2131361864))
    // ClearBannersEvent is posted only when a notification or a deep link waits for the signed-in
    // app.
    if (userSession.notificationIntent != null || userSession.deepLinkIntent != null) {
      mainViewModel.events.value = ClearBannersEvent.instance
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
