package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;
import reader.ReaderViewModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base with a container, a title and an included toolbar. viewModel is public and is left for
 * subclasses to set.
 */
public abstract class TextActionBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout container;
    public final TextView titleView;
    public final ToolbarBindingBase actionView;

    public ReaderViewModel viewModel;
    /** The reader's layout has no overlay view over its content (InsetsApplyingCallback skips it). */
    public final View overlay = null;

    public TextActionBinding(Object bindingComponent, View view, FrameLayout container, TextView titleView, ToolbarBindingBase actionView) {
        super(bindingComponent, view, 5);
        this.container = container;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    /** The included toolbar, as the reader names it. */
    public ToolbarBindingBase getToolbar() {
        return actionView;
    }

    /** The page text (current page of total), as the reader names it. */
    public TextView getStatusText() {
        return titleView;
    }
}
