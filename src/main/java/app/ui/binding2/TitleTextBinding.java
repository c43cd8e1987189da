package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import reader.ReaderViewModel;

/** Base binding with a single title text bound to a {@link ReaderViewModel}. */
public abstract class TitleTextBinding extends ViewDataBinding {
    public final TextView titleText;
    /**
     * Null until a subclass's setVariable assigns it. LoadingBinding reads it on every pass.
     */
    public ReaderViewModel viewModel;
    public TitleTextBinding(Object bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, 1);
        this.titleText = titleText;
    }
}
