/*
 * Wraps a ConstraintLayout root holding one RecyclerView, located by id through viewIds. It binds
 * nothing: setVariable casts its argument to ReaderViewModel and discards it, and executeBindings
 * only clears the flag that invalidateAll sets to 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import reader.ReaderViewModel;

public final class RecyclerConstraintBinding extends RecyclerViewBindingBase {

    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The RecyclerView's resource id goes to slot 1; slot 0 is the root.
        sparseIntArray.put(2131362374, 1);
    }

    public RecyclerConstraintBinding(View view) {
        this(view, mapBindings(null, view, 2, null, viewIds));
    }

    private RecyclerConstraintBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[1]);
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // A non-null argument of another type makes this cast throw ClassCastException; null
        // passes.
        ReaderViewModel reader = (ReaderViewModel)obj;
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
