/*
 * Binds an option row to a BaseLifecycleViewModel. The title text comes from the model's titleRes
 * LiveData, and a click on the icon posts SharedDefaultViewModel.INSTANCE to the model's
 * actionEvents. setVariable stores the model and schedules a rebind. executeBindings registers
 * titleRes in observed slot 0, so later changes reach onFieldChange, which marks bit 1 and causes
 * another pass.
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

public final class CountRadioOptionBinding extends RadioOptionBinding implements ClickHandler {
    public final CallbackListener callback;
    /**
     * Bit 1 means titleRes changed, bit 2 means viewModel was replaced, and bit 4 means a full
     * invalidation; the constructor's invalidateAll sets bit 4.
     */
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362134, 3);
        sViewsWithIds.put(2131362530, 4);
    }

    public CountRadioOptionBinding(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private CountRadioOptionBinding(View root, Object[] bindings) {
        // Slot 2 is the icon, slot 4 the radio group and slot 1 the title, out of a five-slot
        // array; slot 3 is only cast.
        super(null, root, (ImageView) bindings[2], (RadioGroup) bindings[4], (TextView) bindings[1]);
        View lineView1 = (View) bindings[3];
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.callback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // sourceId is ignored, and nothing is posted when no view model is set.
        BaseLifecycleViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.actionEvents.post(SharedDefaultViewModel.INSTANCE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored; a non-null value that is not a BaseLifecycleViewModel throws
        // ClassCastException.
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
        // Any of bits 1, 2 or 4 re-registers titleRes in slot 0 and reads it, so a replaced
        // model's LiveData takes the place of the old one.
        if ((dirtyFlags & 7) != 0) {
            MutableLiveData<Integer> titleRes = viewModel != null ? viewModel.getTitleRes() : null;
            updateLiveDataRegistration(0, titleRes);
            num = titleRes != null ? titleRes.getValue() : null;
        } else {
            num = null;
        }
        // The click callback is attached only on full invalidation, so flags of 2 skip this step.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.setOnClick(this.iconView, this.callback);
        }
        if ((dirtyFlags & 7) != 0) {
            TextView textView = this.titleView;
            // A null model, LiveData or value leaves count at 0.
            if (num != null) {
                count = num.intValue();
            }
            // count goes through TextView.setText(int), which treats it as a string resource id.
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
     * fieldId 0 is a LiveData value change. Returning true makes ViewDataBinding request a rebind
     * that reads the new title.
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
