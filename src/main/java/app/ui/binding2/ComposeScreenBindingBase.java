package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.j_2;

/**
 * The 1 passed to super matches the single local field id the subclass handles: 0, the toolbar.
 */
public abstract class ComposeScreenBindingBase extends j_2
{
    public final ComposeView composeView;
    public final ToolbarBindingBase toolbarBinding;
    public ComposeScreenBindingBase(Object _obj, View view, ComposeView composeview, ToolbarBindingBase toolbarbinding)
    {
        super(view, 1, _obj);
        composeView = composeview;
        toolbarBinding = toolbarbinding;
    }
}
