package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import com.quadevo.voxa.R;
import app.util.DrawableUtils;
import deleteaccount.DeleteAccountViewModel;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;
import app.ui.fragment.BaseViewModel;
import app.util.BindingAdapters;

/**
 * Renew screen binding. It has the same layout, mask and visibility logic as the cancel binding,
 * but callback1 and callback2 swap roles.
 */
public final class SubscriptionRenewBindingImpl extends BottomBarBindingBase implements ClickHandler {
    public final CallbackListener callback1;
    public final CallbackListener callback2;
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;

    public SubscriptionRenewBindingImpl(View view) {
        // Eight slots: slot 0 is the root, slot 3 is the included toolbar, and slots 4 to 7 are
        // mapped through VIEW_IDS.
        this(view, mapBindings(null, view, 8, INCLUDES, VIEW_IDS));
    }

    private SubscriptionRenewBindingImpl(View view, Object[] bindings) {
        super(null, view, (MaterialButton) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (ToolbarBindingBase) bindings[3]);
        // This value is replaced by 8 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelTextView.setTag(null);
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            // Parent link for the included toolbar, so its changes propagate up to this binding.
            setContainedBinding(toolbar);
        }
        setRootTag(view);
        // Here callback1 (id 1) goes back from the toolbar and callback2 (id 2) deletes the
        // account from the action button.
        this.callback1 = new CallbackListener(1, 1, this);
        this.callback2 = new CallbackListener(2, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is taken as the view model. A wrong type throws ClassCastException.
        this.viewModel = (DeleteAccountViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // A null view model makes both clicks no-ops, and unknown ids are ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                DeleteAccountViewModel subscriptionViewModel = this.viewModel;
                if (subscriptionViewModel != null) {
                    subscriptionViewModel.deleteAccount();
                }
            }
        } else {
            BaseViewModel baseViewModel = this.viewModel;
            if (baseViewModel != null) {
                baseViewModel.navigateBack();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeleteAccountViewModel subscriptionViewModel = this.viewModel;
        // 14 covers the LiveData bit 2, the view model bit 4 and the invalidate bit 8.
        long enabledDirty = dirty & 14;
        Boolean enabled = null;
        boolean disabled;
        if (enabledDirty != 0) {
            MutableLiveData enabledState;
            if (subscriptionViewModel != null) {
                enabledState = subscriptionViewModel.enabledState;
            } else {
                enabledState = null;
            }
            // Local field 1 is rebound on each evaluation, so swapping view models moves the
            // observer to the new LiveData.
            updateLiveDataRegistration(1, enabledState);
            if (enabledState != null) {
                enabled = (Boolean) enabledState.getValue();
            }
            // A missing or null value unboxes to false, which shows the label.
            disabled = !ViewDataBinding.safeUnbox(enabled);
        } else {
            disabled = false;
        }
        if (enabledDirty != 0) {
            BindingAdapters.setVisible(this.actionButton, enabled);
            BindingAdapters.setVisible(this.labelTextView, disabled);
        }
        // Static wiring runs only on a full invalidation (bit 8).
        if ((dirty & 8) != 0) {
            BindingAdapters.setOnClick(this.actionButton, this.callback2);
            this.toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            this.toolbarBinding.setLeftClickListener(this.callback1);
            this.toolbarBinding.setTitle(getRoot().getResources().getString(2132017401));
        }
        // Flushes the toolbar's pending bindings after its setters ran.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Counts the included toolbar's pending work as this binding's own.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // A full invalidation cascades into the toolbar.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar (bit 1) and field 1 is the enabled LiveData (bit 2). Only fieldId
        // 0 counts as a change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData liveData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        ToolbarBindingBase toolbarBindingBase = (ToolbarBindingBase) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Slot 3 is populated from layout_toolbar included under slot 0.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.description, 4);
        sparseIntArray.put(R.id.cancelImage, 5);
        sparseIntArray.put(R.id.header, 6);
        sparseIntArray.put(R.id.zeroCancellationFeeWarningTextView, 7);
    }
}
