/*
 * Abstract binding base that exposes a layout's ComposeView and observes no fields, since it
 * passes a local field count of 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeBinding(Object _bindingComponent, View _root, ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
}
