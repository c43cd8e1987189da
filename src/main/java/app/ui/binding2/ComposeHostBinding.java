/*
 * Abstract binding that keeps the ComposeView found in its layout and reserves no observable slots
 * in ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeHostBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView composeView;

    public ComposeHostBinding(Object bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, 0);
        this.composeView = composeView;
    }
}
