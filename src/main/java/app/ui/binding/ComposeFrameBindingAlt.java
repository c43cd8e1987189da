/*
 * Data binding whose root FrameLayout wraps a single ComposeView, exposed through
 * ComposeViewBinding; with no variables, one locked dirty flag tracks whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeFrameBindingAlt extends ComposeViewBinding {
    public static final SparseIntArray viewIds;
    /**
     * Set to 1 by invalidateAll during construction and zeroed by executeBindings, so
     * hasPendingBindings is true until the first pass.
     */
    public long dirtyFlags = -1;

    static { viewIds = new SparseIntArray(); viewIds.put(2131362092, 1); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags == 0) return false; } return true; } @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldId) {
        return false;
    }
    /**
     * Accepts any variable id and keeps nothing.
     */
    @Override public final boolean setVariable(final int variableId, final Object variable) { return true; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    private ComposeFrameBindingAlt(View root, Object[] bindings) { super(null, root, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
        }
    /**
     * The two-slot array from mapBindings holds the root FrameLayout at 0 and the ComposeView,
     * located by its id in viewIds, at 1.
     */
    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 1L; } requestRebind(); }  public ComposeFrameBindingAlt(View root) { this(root, mapBindings(null, root, 2, null, viewIds)); }
}
