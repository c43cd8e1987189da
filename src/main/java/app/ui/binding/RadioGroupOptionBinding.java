/*
 * Binds an option row to a BaseLifecycleViewModel, taking the title from the model's titleRes
 * LiveData. A click on the icon posts SharedDefaultViewModel.INSTANCE to actionEvents. setVariable
 * stores the model and schedules a rebind, and executeBindings observes titleRes in slot 0. A
 * change to that LiveData goes through onFieldChange, sets bit 1 and leads to a rebind that
 * refreshes the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.options.BaseLifecycleViewModel;
import app.ui.options.SharedDefaultViewModel;
import app.util.BindingAdapters;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;

public final class RadioGroupOptionBinding extends RadioOptionBinding implements ClickHandler {
    public final CallbackListener callback;
    /**
     * Bit 1 records a titleRes change, bit 2 a new viewModel and bit 4 a full invalidation, which
     * is the value the constructor leaves.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362068, 3);
        sViewsWithIds.put(2131362134, 4);
        sViewsWithIds.put(2131362530, 5);
    }

    public RadioGroupOptionBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private RadioGroupOptionBinding(View root, Object[] bindings) {
        // Out of six slots, slot 2 is the icon, slot 5 the radio group and slot 1 the title; slots
        // 3 and 4 are only cast to their types.
        super(null, root, (ImageView) bindings[2], (RadioGroup) bindings[5], (TextView) bindings[1]);
        ConstraintLayout iconSpace = (ConstraintLayout) bindings[3];
        View lineView1 = (View) bindings[4];
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created with this binding as its ClickHandler; it is put on iconView when bit 4 is
        // pending.
        this.callback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // sourceId plays no part, and a null view model means the click is dropped.
        BaseLifecycleViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.actionEvents.post(SharedDefaultViewModel.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is not checked, so every call replaces viewModel; a non-null value of another
        // type throws ClassCastException.
        this.viewModel = (BaseLifecycleViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Integer num;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseLifecycleViewModel viewModel = this.viewModel;
        int count = 0;
        // Bits 1, 2 and 4 all lead here. For example, flags of 1 after a LiveData change re-read
        // the new value, and the registration in slot 0 moves to the current model's titleRes.
        if ((dirtyFlags & 7) != 0) {
            MutableLiveData<Integer> titleRes = viewModel != null ? viewModel.getTitleRes() : null;
            updateLiveDataRegistration(0, titleRes);
            num = titleRes != null ? titleRes.getValue() : null;
        } else {
            num = null;
        }
        // Reached only when bit 4 is set, as after construction or invalidateAll; setVariable
        // alone (bit 2) does not re-attach the callback.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.setOnClick(this.iconView, this.callback);
        }
        if ((dirtyFlags & 7) != 0) {
            TextView textView = this.titleView;
            // With no model, no LiveData or a null value, count stays 0.
            if (num != null) {
                count = num.intValue();
            }
            // The int overload of setText resolves count as a string resource id rather than
            // showing the number.
            textView.setText(count);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelUiState((MutableLiveData) object, fieldId);
    }

    /**
     * Only fieldId 0, the LiveData value change, is accepted. The true result lets ViewDataBinding
     * schedule the rebind that sets the new title.
     */
    private boolean onChangeViewModelUiState(MutableLiveData titleRes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
