/*
 * Holds a button, a LinearLayout container and a title TextView with no bound variables, so its
 * binding cycle only clears dirty state. The constructor takes the views directly rather than
 * mapping them from a root view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class ButtonLabelBinding extends ButtonLabelBindingBase {

    /**
     * Maps two view resource ids to binding slots 1 and 2.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361970, 1);
        sparseIntArray.put(2131361968, 2);
    }

    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings; no other value is written here.
     */
    public long dirtyFlags;

    @Override
    public boolean setVariable(int i, Object obj) {
        // Returns true for any id and object without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ButtonLabelBinding(Object obj, View view, MaterialButton button,
                              LinearLayout linearLayout,
                              TextView textView) {
        super(obj, view, button, linearLayout, textView);
    }
}
