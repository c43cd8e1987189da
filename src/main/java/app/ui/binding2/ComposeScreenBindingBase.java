/*
 * Abstract base holding a ComposeView and an included toolbar binding as final fields. It passes 1
 * to the superclass as the local field count, which is the single slot 0 the subclass uses for
 * toolbar changes.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeScreenBindingBase extends androidx.databinding.ViewDataBinding
{
    public final ComposeView composeView;
    public final ToolbarBindingBase toolbarBinding;
    public ComposeScreenBindingBase(Object _obj, View view, ComposeView composeview, ToolbarBindingBase toolbarbinding)
    {
        super(_obj, view, 1);
        composeView = composeview;
        toolbarBinding = toolbarbinding;
    }
}
