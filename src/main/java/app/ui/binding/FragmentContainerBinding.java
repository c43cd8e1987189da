/*
 * Binds a ConstraintLayout root that holds a FragmentContainerView, which is found through its id
 * in slot 1 of the mapped array. The constructor passes that view up to ChipBinding, clears the
 * root's tag and calls invalidateAll. invalidateAll sets 0x2, so hasPendingBindings stays true
 * until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.contentpage2.ContentPageContainerFragmentDirections;
import app.ui.binding2.ChipBinding;

/**
 * Its passes bind nothing. The variable is only stored in sortOption.
 */
public final class FragmentContainerBinding extends ChipBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362070, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Storing sortOption sets no dirty bit and requests no rebind, and any id is accepted; the
        // cast fails only for a non-null value of another type.
        sortOption = (ContentPageContainerFragmentDirections) variable;
        return true;
    }

    public FragmentContainerBinding(View root) {
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private FragmentContainerBinding(View root, Object[] bindings) {
        // Slot 1 holds the FragmentContainerView that the id table maps; slot 0 is the root.
        super(root, (FragmentContainerView) bindings[1], null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
