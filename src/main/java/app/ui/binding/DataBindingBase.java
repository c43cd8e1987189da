/*
 * Base binding with an untyped data slot; the int argument becomes ViewDataBinding's observable
 * field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {
    public Object data;

    public DataBindingBase(View view, int integer, Object obj) {
        super(obj, view, integer);
    }
}
