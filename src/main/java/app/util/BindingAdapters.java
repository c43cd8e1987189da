package app.util;

import android.view.View;
import android.widget.TextView;

/** The binding adapters that the binding classes call for their layouts' expressions. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Shows the view when visible is true; hides it (GONE) when false or null. */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
