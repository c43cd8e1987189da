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

    // Adapters of the app/ui/binding2 layouts.

    /**
     * Shows the view when visible is true, hides it (GONE) when false or null. The anchor is the
     * view it is laid out against (activity_main: the dock bar above the banners, the banners above
     * the bottom bar); it is asked to lay out again when the view's visibility changes.
     */
    public static void setVisibleWithAnchor(View view, Boolean visible, View anchor) {
        int visibility = Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            if (anchor != null) {
                anchor.requestLayout();
            }
        }
    }
}
