/*
 * Base data binding for a layout that hosts one ComposeView, which subclasses pass in after
 * mapping the layout's views.
 */
package app.ui.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public abstract class ComposeBinding extends androidx.databinding.ViewDataBinding {
    public final ComposeView composeView;

    public ComposeBinding(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }
}
