/*
 * Abstract data-binding base for a layout with a title text, a Compose content view and an
 * included toolbar, bound to a SectionViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import app.contentsection.viewmodel.SectionViewModel;
import app.ui.binding.ToolbarBindingBase;

public abstract class FormHeaderBinding extends androidx.databinding.ViewDataBinding {
  public SectionViewModel mViewModel;

  public final TextView title;

  public final ComposeView composeContent;

  public final ToolbarBindingBase toolbar;

  public FormHeaderBinding(Object _bindingComponent, View _root,
      TextView title, ComposeView composeContent, ToolbarBindingBase toolbar) {
    // Declares 4 observable local fields for the subclass's change tracking.
    super(_bindingComponent, _root, 4);
    this.title = title;
    this.composeContent = composeContent;
    this.toolbar = toolbar;
  }
}
