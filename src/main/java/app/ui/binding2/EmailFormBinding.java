/*
 * Abstract data-binding base for an e-mail form layout that exposes the e-mail field, the submit
 * button, the included toolbar binding and a ForgotPasswordViewModel variable.
 */
package app.ui.binding2;

import forgotpassword.ForgotPasswordViewModel;

import android.view.View;

import app.ui.binding.ToolbarBindingBase;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.shared.base.BaseEditText;

public abstract class EmailFormBinding extends androidx.databinding.ViewDataBinding {
  public ForgotPasswordViewModel mViewModel;

  public final BaseEditText emailField;

  public final MaterialButton submitButton;

  public final ToolbarBindingBase toolbar;

  public EmailFormBinding(Object _bindingComponent, View _root,
      BaseEditText emailField, MaterialButton submitButton, ToolbarBindingBase toolbar) {
    // The count 4 is the number of observable local fields, matching ids 0 to 3 handled in
    // EmailFormBindingImpl.onFieldChange.
    super(_bindingComponent, _root, 4);
    this.emailField = emailField;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
