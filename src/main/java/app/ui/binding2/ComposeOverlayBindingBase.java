/*
 * Abstract data-binding base that holds a ComposeView and an included toolbar binding as final
 * fields, plus a public CategoryPageViewModel slot. The superclass constructor is told to track
 * two local observable fields.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.categorypage.CategoryPageViewModel;

public abstract class ComposeOverlayBindingBase extends ViewDataBinding
{
    public final ComposeView composeView;
    public final ToolbarBindingBase toolbarBinding;
    public CategoryPageViewModel viewModel;
    public ComposeOverlayBindingBase(Object _obj, View view, ComposeView composeview, ToolbarBindingBase toolbarbinding)
    {
        super(_obj, view, 2);
        composeView = composeview;
        toolbarBinding = toolbarbinding;
    }


}
