package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.j_2;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a MaterialButton, its LinearLayout container and a title TextView. All three are final and
 * passed in by the subclass.
 */
public abstract class ButtonLabelBindingBase extends j_2 {
    public final MaterialButton button;
    public final LinearLayout container;
    public final TextView titleView;

    public ButtonLabelBindingBase(Object obj, View view, MaterialButton button2, LinearLayout linearLayout, TextView textView) {
        super(view, 0, obj);
        this.button = button2;
        this.container = linearLayout;
        this.titleView = textView;
    }
}
