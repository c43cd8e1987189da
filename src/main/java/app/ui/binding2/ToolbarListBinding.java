/*
 * Binds the profile screen: a root ConstraintLayout, an included toolbar binding and a
 * RecyclerView. It observes no LiveData. Bit 4 marks a full invalidation, which sets the toolbar
 * title from a string resource, and bit 1 records a change of the toolbar binding object. Every
 * executeBindings ends by running the toolbar's own pending bindings.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;
import myprofile.sections.ProfileViewModel;

import android.util.SparseIntArray;
import android.view.View;

import com.quadevo.voxa.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding extends RecyclerListBinding
{
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public long dirtyFlags;
    
    static {
        String[] layouts = { "layout_toolbar" };
        // The include sits under the root at index 0 and its binding is stored in slot 1. Slot 2
        // holds the list found by its id.
        ToolbarListBinding.INCLUDES.setIncludes(0, layouts, new int[] { 1 }, new int[] { R.layout.layout_toolbar });
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.profile_list, 2);
    }
    
    public ToolbarListBinding(final View view) {
        this(view, mapBindings(null, view, 3, INCLUDES, SPARSE_VIEW_IDS));
    }

    // Receives the views mapped from the inflated layout
    private ToolbarListBinding(final View view, final Object[] mapBindings) {
        super((Object)null, view, (RecyclerView)mapBindings[2], (ToolbarBindingBase)mapBindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // here.
        final androidx.databinding.ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        final ProfileViewModel viewModel = (ProfileViewModel)o;
        return true;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 4 reaches this, so the title is set once per invalidateAll and not on toolbar
        // change notifications.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.toolbar.setTitle(getRoot().getResources().getString(R.string.my_profile_title));
        }
        executeBindingsOn(this.toolbar);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Also invalidates the toolbar, so both bindings refresh in the same scheduled pass.
            this.dirtyFlags = 4L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final ToolbarBindingBase toolbarBindingBase = (ToolbarBindingBase)o;
                // Only a whole-object change (field id 0) of the toolbar binding marks bit 1. Bit
                // 1 matches no view mask, so that pass only runs the toolbar's own bindings.
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner i_2) {
        // Shares the lifecycle owner with the toolbar, so its observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(i_2);
        this.toolbar.setLifecycleOwner(i_2);
    }
}
