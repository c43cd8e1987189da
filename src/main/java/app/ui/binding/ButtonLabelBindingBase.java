/*
 * Base binding that exposes a MaterialButton, a LinearLayout container and a title TextView,
 * passing zero observable fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonLabelBindingBase extends ViewDataBinding {
    public final MaterialButton button;
    public final LinearLayout container;
    public final TextView titleView;

    /**
     * Stores the three views as given; none of them is checked for null.
     */
    public ButtonLabelBindingBase(Object obj, View view, MaterialButton button2, LinearLayout linearLayout, TextView textView) {
        super(obj, view, 0);
        this.button = button2;
        this.container = linearLayout;
        this.titleView = textView;
    }
}
