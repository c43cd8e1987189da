/*
 * Holds one TextView and the String that TextBinding writes into it; the base gets 0 observed
 * fields and VARIABLE_ID is a constant 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StringTextBindingBase extends ViewDataBinding {

  public static final int VARIABLE_ID;

  public final TextView textView;

  public String text;

  static {
    VARIABLE_ID = 0;
  }

  public StringTextBindingBase(Object component, View rootView, TextView label) {
    super(component, rootView, 0);
    this.textView = label;
  }
}
