package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

public final class PasswordRequirementBinding extends PasswordRequirementBindingBase {

    public long dirtyFlags;

    @Override
    public boolean A0(int i, Object obj) {
        requirement = (PasswordRequirementItem)obj;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        U(23);
        w0();
        return true;
    }

    @Override
    public void m0() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        PasswordRequirementItem requirement = this.requirement;
        long j2 = j & 3L;
        int description = 0;
        // getDescription goes to TextView.setText(int), so it must be a string resource id, not a
        // number to display.
        if (j2 != 0 && requirement != null) {
            description = requirement.getDescription();
        }
        if (j2 != 0) {
            descriptionView.setText(description);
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
            dirtyFlags = 2L;
        }
        w0();
    }

    @Override
    public boolean u0(int i, int i2, Object obj) {
        return false;
    }

    /**
     * Only forwards to the base. dirtyFlags starts at 0, so nothing is applied until A0 or r0 sets
     * a bit.
     */
    public PasswordRequirementBinding(Object obj, View view, TextView textView) {
        super(obj, view, textView);
    }
}
