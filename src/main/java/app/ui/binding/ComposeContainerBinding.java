/*
 * Holds the single ComposeView of a layout that has no observable fields, hence a local field
 * count of 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeContainerBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeContainerBinding(Object bindingComponent, View view, ComposeView composeView) {
        super(bindingComponent, view, 0);
        this.composeView = composeView;
    }
}
