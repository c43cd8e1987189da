/*
 * Binds a layout whose root FrameLayout hosts one ComposeView, which is exposed through
 * ComposeHostBinding. It has no variables and no observed fields. The dirty flag only records that
 * the first bind is pending: invalidateAll sets it, and executeBindings clears it without touching
 * any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeFrameBinding extends ComposeHostBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362522, 1);
    }

    public ComposeFrameBinding(final View view) {
        // mapBindings walks the view tree into a two-slot array: slot 0 holds the root, and slot 1
        // holds the view whose id is registered in sViewsWithIds.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout
    private ComposeFrameBinding(final View view, final Object[] mapBindings) {
        super((Object)null, view, (ComposeView)mapBindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout)mapBindings[0]).setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }
}
