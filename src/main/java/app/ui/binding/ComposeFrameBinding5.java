package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

/**
 * Binding with no variables. Any variable id is accepted and ignored, and no observed field ever
 * marks it dirty, so only the initial pending flag matters.
 */
public final class ComposeFrameBinding5 extends ComposeOverlayBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static { viewIds = new SparseIntArray(); viewIds.put(2131362069, 1); }
    @Override public final boolean q0() { synchronized (this) { if (dirtyFlags == 0) return false; } return true; } @Override
    public final boolean u0(final int localFieldId, final int fieldId,
      final Object fieldValue) {
        return false;
    }
    @Override public final boolean A0(final int variableId, final Object variable) { return true; }
    /**
     * Clears the pending flag without touching any view, because nothing here depends on a
     * variable.
     */
    @Override public final void m0() { synchronized (this) { dirtyFlags = 0L; } }
    private ComposeFrameBinding5(View root, Object[] bindings) { super(null, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        z0(root);
        r0();
        }
    @Override public final void r0() { synchronized (this) { dirtyFlags = 1L; } w0(); }  public ComposeFrameBinding5(View root) { this(root, t0(root, 2, null, viewIds)); }
}
