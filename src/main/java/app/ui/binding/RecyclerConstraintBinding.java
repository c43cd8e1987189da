package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.j_2;
import androidx.recyclerview.widget.RecyclerView;

import reader.ReaderViewModel;

/**
 * Binds a ConstraintLayout root and one RecyclerView. No value reaches the views, so dirtyFlags
 * only records whether a pass is pending.
 */
public final class RecyclerConstraintBinding extends RecyclerViewBindingBase {

    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slot 1 must match the bindings index that the constructor casts to RecyclerView.
        sparseIntArray.put(2131362374, 1);
    }

    public RecyclerConstraintBinding(View view) {
        this(view, j_2.t0(view, 2, null, viewIds));
    }

    private RecyclerConstraintBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[1]);
        // All bits stay set until r0 at the end of the constructor replaces them with 2.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        z0(view);
        r0();
    }

    /**
     * Returns true for any variable id. The cast throws ClassCastException if obj is not a
     * ReaderViewModel.
     */
    @Override
    public boolean A0(int i, Object obj) {
        ReaderViewModel reader = (ReaderViewModel)obj;
        return true;
    }

    @Override
    public void m0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean q0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void r0() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        w0();
    }

    @Override
    public boolean u0(int i, int i2, Object obj) {
        return false;
    }
}
