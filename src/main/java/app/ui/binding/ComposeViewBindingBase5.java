/*
 * Base binding keeping a single ComposeView from its subclass, registering zero observable fields
 * with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBindingBase5 extends ViewDataBinding {
    public final ComposeView composeView;

    public ComposeViewBindingBase5(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }
}
