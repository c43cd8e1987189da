/*
 * Holds a button, a label text view, a subtitle text view and an included ToolbarBindingBase, plus
 * a DeleteAccountViewModel for a subclass to bind from. The 2 passed to the super constructor
 * reserves two observed-field slots for that subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import deleteaccount.DeleteAccountViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class BottomBarBindingBase extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final TextView labelTextView;

    public final TextView subtitleTextView;

    public final ToolbarBindingBase toolbarBinding;

    public DeleteAccountViewModel viewModel;

    public BottomBarBindingBase(Object component, View rootView, MaterialButton button,
            TextView label, TextView subtitle, ToolbarBindingBase toolbar) {
        super(component, rootView, 2);
        this.actionButton = button;
        this.labelTextView = label;
        this.subtitleTextView = subtitle;
        this.toolbarBinding = toolbar;
    }

}
