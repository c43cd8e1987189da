/*
 * Binds a layout made of a root FrameLayout and one ComposeView, with no values to bind. The dirty
 * mask only records whether invalidateAll has run since the last executeBindings, and that is all
 * hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.R;
import app.ui.fragment.BaseViewModel;

public final class ComposeContainerBindingImpl extends ComposeContainerBinding {
    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    public ComposeContainerBindingImpl(View view) {
        // Two slots: slot 0 is the root, and slot 1 is the ComposeView, found through VIEW_IDS
        // because it has no binding tag.
        this(view, mapBindings(null, view, 2, null, VIEW_IDS));
    }

    private ComposeContainerBindingImpl(View view, Object[] bindings) {
        super(null, view, (ComposeView) bindings[1]);
        // The -1 is replaced by invalidateAll's 2 before the constructor returns.
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // A value of another type throws ClassCastException. The value is not stored, and true is
        // always returned. The screen (DiscountCouponsFragment) draws from its view model itself,
        // so the check is on its BaseViewModel type.
        BaseViewModel discountCouponsViewModel = (BaseViewModel) variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.composeContainer, 1);
    }
}
