package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.j_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import reader.ReaderViewModel;

/**
 * Root ConstraintLayout with a TabLayout in slot 1 and a ViewPager2 in slot 2. Nothing is bound,
 * so the flags only mark pending passes.
 */
public final class ViewPagerTabBinding extends ViewPagerTabBindingBase {

    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // These slot numbers must match the bindings indices cast in the constructor.
        sparseIntArray.put(2131362533, 1);
        sparseIntArray.put(2131362532, 2);
    }

    public long dirtyFlags;

    public ViewPagerTabBinding(View view) {
        this(view, j_2.t0(view, 3, null, viewIds));
    }

    private ViewPagerTabBinding(View view, Object[] bindings) {
        // Slot 2 goes first because the base takes the pager before the tab. Swapping the indices
        // throws ClassCastException.
        super(null, view, (ViewPager2) bindings[2],
                (TabLayout) bindings[1]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        z0(view);
        r0();
    }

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
