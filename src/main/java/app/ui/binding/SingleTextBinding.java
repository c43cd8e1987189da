/*
 * Wraps one TextView and has no binding variables or anything to bind. invalidateAll sets bit 0x1
 * and requests a rebind, executeBindings only clears the bit, and hasPendingBindings reports
 * whether it is set. The constructor doesn't invalidate, so a new instance reports nothing
 * pending.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding extends SingleTextBindingBase {

    public long dirtyFlags;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    public SingleTextBinding(Object component, View root, TextView label) {
        super(component, root, label);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
