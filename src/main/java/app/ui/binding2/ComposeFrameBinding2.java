package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.ui.fragment.BaseViewModel;

import com.quadevo.voxa.R;

/**
 * Binds a frame that holds only a ComposeView. Nothing is observed, so bindings never touch the
 * views.
 */
public final class ComposeFrameBinding2 extends ComposeBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Slot 1 is the compose view and slot 0 the root frame, hence an array size of 2.
        sparseIntArray.put(R.id.homeComposeView, 1);
    }

    public ComposeFrameBinding2(View view) {
        this(view, mapBindings(null, view, 2, null, VIEW_IDS));
    }

    // The layout's views are mapped once and handed over here.
    private ComposeFrameBinding2(View view, Object[] bindings) {
        super(null, view, (ComposeView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // The view model is cast, so a wrong type throws, then dropped. The call always reports
        // the variable as handled. The feed's view model (app.campaign.HomeViewModel) is still out
        // of the build (README), so the check is on its BaseViewModel type.
        BaseViewModel homeViewModel = (BaseViewModel) obj;
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Only clears flags, so hasPendingBindings is false after the first pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i4) {
        // No LiveData is registered, so field changes never need a rebind.
        return false;
    }
}
