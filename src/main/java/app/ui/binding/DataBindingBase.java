package app.ui.binding;

import android.view.View;

import androidx.databinding.j_2;

/**
 * data is untyped, and each subclass casts it to what its m0 expects.
 */
public abstract class DataBindingBase extends j_2 {
    public Object data;

    public DataBindingBase(View view, int integer, Object obj) {
        super(view, integer, obj);
    }
}
