/*
 * Holds one TextView for SingleTextBinding and passes 0 observed fields to the base; VARIABLE_ID
 * is a constant 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {

  public static final int VARIABLE_ID;

  public final TextView textView;

  static {
    VARIABLE_ID = 0;
  }

  public SingleTextBindingBase(Object component, View rootView, TextView label) {
    super(component, rootView, 0);
    this.textView = label;
  }
}
