/*
 * Writes its text variable into the TextView through BindingAdapters.setText. setVariable with id
 * 19 stores the string and sets 0x1, and invalidateAll sets 0x2. The next executeBindings applies
 * the text when either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.util.BindingAdapters;

public final class TextBinding extends StringTextBindingBase {

    public long dirtyFlags;

    @Override
    public void executeBindings() {
        String str;
        long lastDirtyFlags;

        synchronized (this) {
            lastDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        str = this.text;

        // Both bits lead to the same write, so invalidateAll re-applies whatever text is currently
        // stored.
        if ((lastDirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.textView, str);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 19 is taken; any other id changes nothing and returns false.
        if (19 == variableId) {
            this.text = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(19);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The constructor doesn't invalidate, so dirtyFlags stays 0 and no pass is pending until
     * setVariable or invalidateAll runs.
     */
    public TextBinding(Object component, View rootView, TextView textView) {
        super(component, rootView, textView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
