/*
 * Base for data bindings whose layout exposes one ComposeView, kept in composeView; it tells
 * ViewDataBinding it observes no local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeViewBinding(final Object bindingComponent, final View root, final ComposeView composeView) { super(bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
