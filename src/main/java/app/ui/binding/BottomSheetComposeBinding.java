/*
 * Binds a layout whose FrameLayout root holds a ComposeView, with no variables and no observed
 * fields. The constructor maps views into a two-slot array, passes slot 1 to the base as
 * composeView and requests a first rebind. executeBindings only clears the dirty flags, so binding
 * never updates a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

public final class BottomSheetComposeBinding extends ComposeSheetBinding {
    public long mDirtyFlags = -1;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362055, 1);
    }

    public BottomSheetComposeBinding(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private BottomSheetComposeBinding(View root, Object[] bindings) {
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
