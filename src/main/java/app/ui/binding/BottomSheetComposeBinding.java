package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

/**
 * Bottom sheet frame with one ComposeView. No data is bound, so m0 only clears the flags.
 */
public final class BottomSheetComposeBinding extends ComposeSheetBinding {
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the ComposeView and slot 0 is the FrameLayout root, giving the 2 slots below.
        sViewsWithIds.put(2131362055, 1);
    }

    public BottomSheetComposeBinding(View root) {
        this(root, t0(root, 2, null, sViewsWithIds));
    }

    private BottomSheetComposeBinding(View root, Object[] bindings) {
        super(null, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        z0(root);
        r0();
    }

    @Override
    public boolean q0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void r0() {
        synchronized (this) {
            // Any non-zero value makes q0 report pending work.
            this.mDirtyFlags = 1L;
        }
        w0();
    }

    @Override
    public boolean u0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean A0(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void m0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
