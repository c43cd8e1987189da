/*
 * Puts a ProfileSectionsAdapter on the form's list view and gives ChangePasswordViewModel to the
 * base fragment through getViewModel. setupCompose wires the toolbar's left icon as the back
 * button.
 */
package com.quadevo.voxa.core.myprofile.changePassword

import app.ui.binding2.FormBinding2
import myprofile.sections.ProfileSectionsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.password.ChangePasswordViewModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.BaseViewModel

class ChangePasswordFragment: BaseFragment(2131558484) {

  private val viewModel: ChangePasswordViewModel by viewModel()
  /**
   * Created once per fragment instance rather than once per view.
   */
  val adapter = ProfileSectionsAdapter()

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun setupCompose() {
    BaseFragment.setupBackButton((binding as FormBinding2?)?.toolbarBinding?.leftIcon)
  }

  override fun setupViews() {
    (binding as FormBinding2?)?.listView?.adapter = adapter
    with(viewModel) {
      errors.observe(viewLifecycleOwner) { }
      isSubmitEnable.observe(viewLifecycleOwner) { }
    }
  }
}
