package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.j_2;

/**
 * Base holding one final ComposeView, set once by the subclass constructor.
 */
public abstract class ComposeViewBindingBase4 extends j_2 {
    public final ComposeView composeView;

    public ComposeViewBindingBase4(Object obj, View view, ComposeView composeView) {
        super(view, 0, obj);
        this.composeView = composeView;
    }
}
