/*
 * Shows a password requirement's description in a TextView. setVariable stores the item and sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings reads and clears the bits under the
 * lock, then calls setText with the description when either bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

public final class PasswordRequirementBinding extends PasswordRequirementBindingBase {

    /**
     * Bit 1 means a new requirement was set and bit 2 means a full refresh was requested.
     */
    public long dirtyFlags;

    @Override
    public boolean setVariable(int i, Object obj) {
        requirement = (PasswordRequirementItem)obj;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        PasswordRequirementItem requirement = this.requirement;
        long j2 = j & 3L;
        // The description is an int passed to setText(int), which treats it as a string resource
        // id.
        int description = 0;
        if (j2 != 0 && requirement != null) {
            description = requirement.getDescription();
        }
        if (j2 != 0) {
            descriptionView.setText(description);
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

    public PasswordRequirementBinding(Object obj, View view, TextView textView) {
        super(obj, view, textView);
    }
}
