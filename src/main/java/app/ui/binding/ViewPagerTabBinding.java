/*
 * Wraps a ConstraintLayout root that holds a TabLayout and a ViewPager2, found by id through
 * viewIds. Nothing is bound: setVariable casts its argument to ReaderViewModel and drops it, and
 * executeBindings only clears the flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import reader.ReaderViewModel;

public final class ViewPagerTabBinding extends ViewPagerTabBindingBase {

    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slot 1 receives the TabLayout and slot 2 the ViewPager2, matching the casts in the
        // constructor.
        sparseIntArray.put(2131362533, 1);
        sparseIntArray.put(2131362532, 2);
    }

    public long dirtyFlags;

    public ViewPagerTabBinding(View view) {
        // Three slots are mapped: the root plus the two views.
        this(view, mapBindings(null, view, 3, null, viewIds));
    }

    private ViewPagerTabBinding(View view, Object[] bindings) {
        super(null, view, (ViewPager2) bindings[2],
                (TabLayout) bindings[1]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // A non-null argument of any other type throws ClassCastException here; the cast value is
        // not kept.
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
