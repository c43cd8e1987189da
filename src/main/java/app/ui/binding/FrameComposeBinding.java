/*
 * Binds a FrameLayout root that holds a single ComposeView, which the base exposes as composeView.
 * setVariable casts its argument but keeps nothing, and executeBindings only clears the dirty
 * flags, so binding never touches a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import sendreferrallink.SendReferralLinkViewModel;

public final class FrameComposeBinding extends ComposeBinding {
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the ComposeView's id at slot 1 of the two-slot bindings array; slot 0 is the
        // root.
        sViewsWithIds.put(2131362658, 1);
    }

    public FrameComposeBinding(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private FrameComposeBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings resets
            // it to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id returns true. The variable is the screen's view model
        // (SendReferralLinkFragment's).
        SendReferralLinkViewModel composeItem = (SendReferralLinkViewModel) variable;
        // A non-null argument of another type fails the cast above with ClassCastException before
        // this return.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
