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
 * Cancel screen binding. The action button and the label swap visibility on the view model's
 * enabled state, and the toolbar is an included binding in slot 3.
 */
public final class SubscriptionCancelBindingImpl extends BottomBarBindingBase implements ClickHandler {
    public final CallbackListener callback1;
    public final CallbackListener callback2;
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
    public static final SparseIntArray VIEW_IDS;

    public SubscriptionCancelBindingImpl(View view) {
        // Eight slots: slot 0 is the root, slots 1 to 3 are tagged views and the include, and
        // slots 4 to 7 come from VIEW_IDS.
        this(view, mapBindings(null, view, 8, INCLUDES, VIEW_IDS));
    }

    private SubscriptionCancelBindingImpl(View view, Object[] bindings) {
        super(null, view, (MaterialButton) bindings[2], (TextView) bindings[1], (TextView) bindings[7], (ToolbarBindingBase) bindings[3]);
        // invalidateAll at the end of the constructor replaces this with 8.
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelTextView.setTag(null);
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            // Linking the toolbar back to this binding lets its own changes reach this parent.
            setContainedBinding(toolbar);
        }
        setRootTag(view);
        // The source ids are the values onClick receives: id 2 deletes the account from the
        // action button, and id 1 goes back from the toolbar.
        this.callback1 = new CallbackListener(2, 1, this);
        this.callback2 = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted. A value that is not a DeleteAccountViewModel throws
        // ClassCastException, and null clears the view model.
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
        // Id 1 navigates back and id 2 deletes the account. Any other id, or a null view model, does
        // nothing.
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
        // 14 = 2 | 4 | 8: the enabled LiveData changed, the view model was replaced, or a full
        // invalidation happened.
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
            // Registers the LiveData as local field 1, so later value changes arrive in u0 and set
            // bit 2. Passing null drops the previous registration.
            updateLiveDataRegistration(1, enabledState);
            if (enabledState != null) {
                enabled = (Boolean) enabledState.getValue();
            }
            // A null view model, a null LiveData or a null value all count as false. The label is
            // then shown and the button gets the raw null.
            disabled = !ViewDataBinding.safeUnbox(enabled);
        } else {
            disabled = false;
        }
        if (enabledDirty != 0) {
            BindingAdapters.setVisible(this.actionButton, enabled);
            BindingAdapters.setVisible(this.labelTextView, disabled);
        }
        if ((dirty & 8) != 0) {
            // Bit 8 comes only from invalidateAll, so this fixed toolbar and click wiring runs
            // once per full invalidation.
            BindingAdapters.setOnClick(this.actionButton, this.callback1);
            this.toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            this.toolbarBinding.setLeftClickListener(this.callback2);
            this.toolbarBinding.setTitle(getRoot().getResources().getString(2132017401));
        }
        // The toolbar's own pass runs after the setters above have marked its bits.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the included toolbar still has dirty bits.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The toolbar is invalidated as well, so both rebind fully.
            this.dirtyFlags = 8;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar (bit 1) and field 1 is the enabled LiveData (bit 2). Only
        // fieldId 0 marks the binding dirty and returns true.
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
        // The toolbar layout fills slot 3 inside the root at slot 0.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{3}, new int[]{R.layout.layout_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.description, 4);
        sparseIntArray.put(R.id.cancelImage, 5);
        sparseIntArray.put(R.id.header, 6);
        sparseIntArray.put(R.id.zeroCancellationFeeWarningTextView, 7);
    }
}
