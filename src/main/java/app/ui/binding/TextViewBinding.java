/*
 * Shows the data value from DataBindingBase as text in one TextView inside a LinearLayout root. No
 * variable can be set through setVariable, so only invalidateAll schedules a rebind, which writes
 * whatever data currently holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;

public final class TextViewBinding extends DataBindingBase {

    public long dirtyFlags;
    public final TextView textView;

    public TextViewBinding(View view) {
        // Zero observable fields and no bound component are passed to the base.
        super(view, 0, null);
        dirtyFlags = -1L;
        // Slot 0 is the root LinearLayout and slot 1 is the TextView.
        Object[] objArr = mapBindings(null, view, 2, null, null);
        ((LinearLayout) objArr[0]).setTag(null);
        TextView textView2 = (TextView) objArr[1];
        textView = textView2;
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        // data must be a String or null; any other type makes this cast throw ClassCastException.
        String str = (String) data;
        if ((3L & j) != 0L) {
            BindingAdapters.setText(textView, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
