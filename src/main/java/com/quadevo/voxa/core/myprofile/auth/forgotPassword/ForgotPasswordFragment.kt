/*
 * Hands ForgotPasswordViewModel to the base fragment through getViewModel and, in setupCompose,
 * wires only the EmailFormBinding toolbar's left icon as the back button.
 */
package com.quadevo.voxa.core.myprofile.auth.forgotPassword

import app.ui.binding2.EmailFormBinding
import forgotpassword.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel

class ForgotPasswordFragment: BaseFragment(2131558493) {

  private val viewModel: ForgotPasswordViewModel by viewModel()

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as EmailFormBinding?)?.toolbar?.leftIcon)
  }

  override fun setupViews() {
  }
}
