package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import app.contentsection.viewmodel.SectionViewModel;
import toolbar.ToolbarBinding;

/**
 * Base binding for a header with a title, compose content and an included toolbar.
 */
public abstract class FormHeaderBinding extends androidx.databinding.j_2 {
  public SectionViewModel mViewModel;

  public final TextView title;

  public final ComposeView composeContent;

  public final ToolbarBinding toolbar;

  public FormHeaderBinding(Object _bindingComponent, View _root,
      TextView title, ComposeView composeContent, ToolbarBinding toolbar) {
    // Passes 4 as the local field count, as EmailFormBinding does.
    super(_root, 4, _bindingComponent);
    this.title = title;
    this.composeContent = composeContent;
    this.toolbar = toolbar;
  }
}
