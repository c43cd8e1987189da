package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CallbackListener;
import app.ui.fragment.BaseViewModel;
import app.permissions.DataModel;
import app.util.DrawableUtils;
import callback.ClickHandler;

/**
 * Recycler screen. The included toolbar gets a fixed left icon, title and click callback on the
 * first bind.
 */
public final class ToolbarRecyclerBinding2 extends RecyclerBinding implements ClickHandler {
    public final CallbackListener callback;
    public long mDirtyFlags = -1;
    public static final E3.v_2 sIncludes = new E3.v_2(3);
    public static final SparseIntArray sViewsWithIds;

    static {
        String[] strArr = {"layout_toolbar"};
        sIncludes.L(0, new int[]{1}, new int[]{2131558549}, strArr);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361959, 2);
    }

    public ToolbarRecyclerBinding2(View root) {
        // 3 slots: the root in 0, the toolbar binding in 1 and the RecyclerView in 2.
        this(root, t0(root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarRecyclerBinding2(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[2], (ToolbarBindingBase) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding to this parent binding
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.n = this;
        }
        z0(root);
        // Created before r0 so that the first m0 pass, with bit 4 set, can give it to the toolbar.
        this.callback = new CallbackListener(1, 1, this);
        r0();
    }

    @Override
    public void onClick(int sourceId) {
        // Read through its BaseViewModel type. With no dataModel set, left-icon taps do nothing.
        BaseViewModel viewModel = this.dataModel;
        if (viewModel != null) {
            viewModel.onLeftIconClick();
        }
    }

    @Override
    public boolean A0(int variableId, Object variable) {
        this.dataModel = (DataModel) variable;
        synchronized (this) {
            // Bit 2 is set, but m0 acts only on bit 4, so a new dataModel changes no view here.
            this.mDirtyFlags |= 2;
        }
        U(23);
        w0();
        return true;
    }

    @Override
    public final void m0() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Icon, listener and title are applied only on the first bind.
        if ((dirtyFlags & 4) != 0) {
            ToolbarBindingBase toolbar = this.toolbar;
            toolbar.setLeftIcon(DrawableUtils.getDrawable(i.getContext(), 2131231099));
            toolbar.setLeftClickListener(this.callback);
            toolbar.setTitle(i.getResources().getString(2132017726));
        }
        // Called on every pass, even when no parent flag is set.
        this.toolbar.n0();
    }

    @Override
    public boolean q0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too.
        return this.toolbar.q0();
    }

    @Override
    public void r0() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The toolbar gets r0 as well, matching q0, which also consults it.
        this.toolbar.r0();
        w0();
    }

    @Override
    public boolean u0(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbar((ToolbarBindingBase) object, fieldId);
    }

    private boolean onChangeToolbar(ToolbarBindingBase toolbarBindingBase, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 records a toolbar change, though m0 tests only bit 4.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void y0(androidx.lifecycle.I_2 lifecycleOwner) {
        super.y0(lifecycleOwner);
        // The same lifecycle owner is handed to the included toolbar.
        this.toolbar.y0(lifecycleOwner);
    }
}
