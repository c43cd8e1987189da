package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.j_2;

import contents.ReadingProgress;

/**
 * progress may be null. The subclass treats null as depth 0 with no link.
 */
public abstract class ProgressBindingBase extends j_2 {
    public ReadingProgress progress;
    public final TextView textView;

    public ProgressBindingBase(Object obj, View view, TextView textView) {
        super(view, 0, obj);
        this.textView = textView;
    }
}
