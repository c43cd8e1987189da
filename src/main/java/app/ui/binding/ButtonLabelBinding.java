package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Nothing is bound to the views, so dirtyFlags only records that a pass is pending.
 */
public final class ButtonLabelBinding extends ButtonLabelBindingBase {

    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131361970, 1);
        sparseIntArray.put(2131361968, 2);
    }

    public long dirtyFlags;

    @Override
    public boolean A0(int i, Object obj) {
        return true;
    }

    @Override
    public void m0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean q0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void r0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        w0();
    }

    @Override
    public boolean u0(int i, int i2, Object obj) {
        return false;
    }

    /**
     * Only forwards to the base. dirtyFlags starts at 0 and stays 0 until r0 is called, unlike
     * bindings whose constructors call r0 themselves.
     */
    public ButtonLabelBinding(Object obj, View view, MaterialButton button,
                              LinearLayout linearLayout,
                              TextView textView) {
        super(obj, view, button, linearLayout, textView);
    }
}
