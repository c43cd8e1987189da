package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.j_2;

/**
 * Base for layouts that hold one ComposeView. Subclasses take that view from their own binding
 * slot.
 */
public abstract class ComposeViewBinding extends j_2 {
    public final ComposeView composeView;

    public ComposeViewBinding(final Object bindingComponent, final View root, final ComposeView composeView) { super(root, 0, bindingComponent);
        this.composeView = composeView;
    }
}
