/*
 * Binds a layout whose root ConstraintLayout holds a FragmentContainerView. It observes nothing
 * and updates no view. dirtyFlags only tracks whether a bind is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import dialog.DialogViewModel;

public final class FragmentHostBinding extends BaseFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362566, 1);
    }

    public FragmentHostBinding(final View view) {
        // The array has two slots: index 0 is the root, and index 1 is the view registered by id
        // in sViewsWithIds.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout
    private FragmentHostBinding(final View view, final Object[] mapBindings) {
        super(view, 0, null);
        final FragmentContainerView fragmentContainer = (FragmentContainerView)mapBindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        final DialogViewModel viewModel = (DialogViewModel)o;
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
            // Any nonzero value means a bind is pending, because hasPendingBindings only tests for
            // nonzero. For example, 2 here reads as pending until executeBindings resets it to 0.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }
}
