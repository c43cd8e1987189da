package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CallbackListener;
import app.ui.fragment.BaseViewModel;
import app.permissions.DataModel;
import app.util.DrawableUtils;
import app.ui.callback.ClickHandler;

/**
 * Recycler screen. The included toolbar gets a fixed left icon, title and click callback on the
 * first bind.
 */
public final class ToolbarRecyclerBinding2 extends RecyclerBinding implements ClickHandler {
    public final CallbackListener callback;
    public long mDirtyFlags = -1;
    public static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;

    static {
        String[] strArr = {"layout_toolbar"};
        sIncludes.setIncludes(0, strArr, new int[]{1}, new int[]{2131558549});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361959, 2);
    }

    public ToolbarRecyclerBinding2(View root) {
        // 3 slots: the root in 0, the toolbar binding in 1 and the RecyclerView in 2.
        this(root, mapBindings(null, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarRecyclerBinding2(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[2], (ToolbarBindingBase) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Link the included toolbar binding to this parent binding
        ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        setRootTag(root);
        // Created before r0 so that the first m0 pass, with bit 4 set, can give it to the toolbar.
        this.callback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // Read through its BaseViewModel type. With no dataModel set, left-icon taps do nothing.
        BaseViewModel viewModel = this.dataModel;
        if (viewModel != null) {
            viewModel.navigateBack();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        this.dataModel = (DataModel) variable;
        synchronized (this) {
            // Bit 2 is set, but m0 acts only on bit 4, so a new dataModel changes no view here.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Icon, listener and title are applied only on the first bind.
        if ((dirtyFlags & 4) != 0) {
            ToolbarBindingBase toolbar = this.toolbar;
            toolbar.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            toolbar.setLeftClickListener(this.callback);
            toolbar.setTitle(getRoot().getResources().getString(2132017726));
        }
        // Called on every pass, even when no parent flag is set.
        this.toolbar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for this binding too.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The toolbar gets r0 as well, matching q0, which also consults it.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is handed to the included toolbar.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
