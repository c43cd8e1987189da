/*
 * Binds a layout whose FrameLayout root holds a ComposeView, so its content is drawn by Compose
 * rather than by binding expressions. executeBindings only clears dirtyFlags and setVariable
 * stores nothing. A pass therefore just consumes the 0x2 bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.subscription.activate.ActivateSubscriptionViewModel;

public final class ComposeLayoutBinding extends ComposeViewBindingBase5 {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ComposeView is found by its id and placed in slot 1; the root FrameLayout takes slot
        // 0.
        sViewsWithIds.put(2131361931, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public ComposeLayoutBinding(View root) {
        // Two slots are mapped: the root and the ComposeView.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private ComposeLayoutBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Construction ends with invalidateAll, so hasPendingBindings reports true until the first
        // pass.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted; a non-null value of another type fails this cast with
        // ClassCastException.
        ActivateSubscriptionViewModel viewModel = (ActivateSubscriptionViewModel) variable;
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
