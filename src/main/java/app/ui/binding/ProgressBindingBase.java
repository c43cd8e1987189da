/*
 * Base binding holding the label TextView and the ReadingProgress item the subclass binds into it,
 * with no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.ReadingProgress;

public abstract class ProgressBindingBase extends ViewDataBinding {
    public ReadingProgress progress;
    public final TextView textView;

    public ProgressBindingBase(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.textView = textView;
    }
}
