/*
 * Holds the ComposeView for ComposeOnlyBinding and passes 0 observed fields to the base;
 * VARIABLE_ID is a constant 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBindingBase6 extends ViewDataBinding {

  public static final int VARIABLE_ID;

  public final ComposeView composeView;

  static {
    VARIABLE_ID = 0;
  }

  public ComposeViewBindingBase6(Object component, View rootView, ComposeView view) {
    super(component, rootView, 0);
    this.composeView = view;
  }
}
