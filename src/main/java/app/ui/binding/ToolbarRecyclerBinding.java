package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.ClickHandler;
import app.util.DrawableUtils;
import app.ui.fragment.BaseViewModel;
import app.notifications.NotificationSettingsViewModel;
import app.ui.CallbackListener;

/**
 * Root ConstraintLayout with an included toolbar in slot 1 and a RecyclerView in slot 2.
 * dirtyFlags bits: 1 means the toolbar changed, 2 means data was set, 4 means a full rebind.
 */
public final class ToolbarRecyclerBinding extends RecyclerToolbarBindingBase implements ClickHandler {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    static {
        IncludedLayouts includedLayouts2 = new IncludedLayouts(3);
        includedLayouts = includedLayouts2;
        // Slot 1 holds the included toolbar layout, and viewIds below puts the RecyclerView in
        // slot 2. Both must match the casts in the constructor.
        includedLayouts2.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{2131558549});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131362511, 2);
    }

    public final CallbackListener clickCallback;
    public long dirtyFlags;

    public ToolbarRecyclerBinding(View view) {
        this(view, mapBindings(null, view, 3, includedLayouts, viewIds));
    }

    private ToolbarRecyclerBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[2], (ToolbarBindingBase) bindings[1]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (toolbarLayout != null) {
            setContainedBinding(toolbarLayout);
        }
        setRootTag(view);
        // Created before r0 sets bit 4, so the pass that hands it to the toolbar never sees null.
        clickCallback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    /**
     * Stores obj for any variable id and throws ClassCastException for a value of any other type.
     * Only bit 2 is set, and m0 does no direct work for that bit.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        data = (NotificationSettingsViewModel)obj;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    /**
     * Does nothing while data is null.
     */
    @Override
    public void onClick(int sourceId) {
        BaseViewModel profile = data;
        if (profile != null) {
            profile.navigateBack();
        }
    }

    /**
     * Flags are read and cleared under the lock, and the views are updated outside it. Only bit 4
     * sets the toolbar's icon, click callback and title. toolbarLayout.n0 runs on every pass.
     */
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((j & 4L) != 0L) {
            toolbarLayout.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            toolbarLayout.setLeftClickListener(clickCallback);
            toolbarLayout.setTitle(getRoot().getResources().getString(2132017736));
        }
        toolbarLayout.executePendingBindings();
    }

    /**
     * Also reports pending work when the included toolbar's own q0 does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Also calls the toolbar's r0, so the included layout is marked together with this one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Only field id 0 with change id 0 sets bit 1. Any other change returns false and is ignored.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeToolbarLayout((ToolbarBindingBase)obj, i2);
    }

    private boolean onChangeToolbarLayout(ToolbarBindingBase toolbarBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Hands the same owner to the included toolbar after the base class has it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbarLayout.setLifecycleOwner(owner);
    }
}
