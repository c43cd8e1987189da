/*
 * Wraps a FrameLayout root with a single ComposeView located through viewIds. No variable is
 * bound: setVariable accepts anything and keeps nothing, and invalidateAll only sets flag 1, which
 * executeBindings clears. hasPendingBindings therefore stays true from construction until the
 * first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public final class ComposeFrameBinding2 extends ComposeViewBindingBase2 {

    /**
     * Puts the ComposeView's resource id at slot 1; slot 0 holds the root.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362459, 1);
    }

    public long dirtyFlags;

    public ComposeFrameBinding2(View view) {
        // Mapping covers two slots, the root and the ComposeView.
        this(view, mapBindings(null, view, 2, null, viewIds));
    }

    private ComposeFrameBinding2(View view, Object[] bindings) {
        super(null, view, (ComposeView) bindings[1]);
        // Overwritten with 1 by invalidateAll as the constructor's last step.
        dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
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
}
