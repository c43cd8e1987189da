package app.util;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import com.quadevo.voxa.shared.base.BaseEditText;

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

    /** The IME action of a BaseEditText's field (EditorInfo.IME_ACTION_*). */
    public static void setImeOptions(BaseEditText field, int imeOptions) {
        field.getBinding().editText.setImeOptions(imeOptions);
    }

    /** The input type of a BaseEditText's field (InputType flags; 129 a masked password). */
    public static void setInputType(BaseEditText field, int inputType) {
        field.getBinding().editText.setInputType(inputType);
    }

    /**
     * Gives the field back the default typeface, which a password input type replaces with a
     * monospace one.
     */
    public static void setTextDefaults(BaseEditText field) {
        field.getBinding().editText.setTypeface(Typeface.DEFAULT);
    }

    /** Tells the two-way binding listener of each change of the field's text. */
    public static void setTextWatcher(BaseEditText field, final InverseBindingListener listener) {
        field.getBinding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }

    /** The field's error message resource; null clears the error. */
    public static void setCounter(BaseEditText field, Integer errorRes) {
        field.setError(errorRes == null ? 0 : errorRes);
    }

    /**
     * The field shows the holder's text; it is left alone when it already shows it (so that the
     * two-way binding does not move the cursor on each key).
     */
    public static void setTextValue(BaseEditText field, LiveData<String> text) {
        String value = text != null ? text.getValue() : null;
        String current = field.getEtText();
        if (value == null ? !current.isEmpty() : !value.equals(current)) {
            field.setEtText(value);
        }
    }
}
