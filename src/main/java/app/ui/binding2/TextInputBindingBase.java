/*
 * Abstract base for the edit_text_base binding. It holds the edit text, its TextInputLayout and a
 * hint TextView, declares no local observable fields, and offers a static inflate that hands the
 * layout id to the data-binding library.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadevo.voxa.R;

public abstract class TextInputBindingBase extends ViewDataBinding
{
    public static final int LOCAL_FIELD_COUNT;
    public final TextInputEditText editText;
    public final TextView hintTv;
    public final TextInputLayout inputLayout;

    static
    {
        // Zero matches the count passed to the superclass constructor, since this binding observes
        // nothing.
        LOCAL_FIELD_COUNT = 0;
    }
    public TextInputBindingBase(Object _obj, View view, TextInputEditText textinputedittext, TextInputLayout textinputlayout, TextView textview){
        super(_obj, view, 0);
        editText = textinputedittext;
        inputLayout = textinputlayout;
        hintTv = textview;
    }

    /** Inflates edit_text_base (a merge layout) into root. */
    public static TextInputBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
    {
        // Passing null selects no DataBindingComponent. attachToRoot is forwarded to the
        // data-binding inflation unchanged.
        return inflateInternal(inflater, R.layout.edit_text_base, root, attachToRoot, null);
    }
}
