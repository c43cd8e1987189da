/*
 * Abstract binding base that keeps a host layout's ComposeView as a final field; a field count of
 * 0 means nothing is observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeHostBinding(Object _bindingComponent, View _root, ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
}
