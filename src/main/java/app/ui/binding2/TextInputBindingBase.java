package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.j_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the edit text, its TextInputLayout and the label. The count passed to super is 0, the same
 * as LOCAL_FIELD_COUNT.
 */
public abstract class TextInputBindingBase extends j_2
{
    public static final int LOCAL_FIELD_COUNT;
    public final TextInputEditText editText;
    public final TextView label;
    public final TextInputLayout inputLayout;

    static
    {
        LOCAL_FIELD_COUNT = 0;
    }
    public TextInputBindingBase(Object _obj, View view, TextInputEditText textinputedittext, TextInputLayout textinputlayout, TextView textview){
        super(view, 0, _obj);
        editText = textinputedittext;
        inputLayout = textinputlayout;
        label = textview;
    }
}
