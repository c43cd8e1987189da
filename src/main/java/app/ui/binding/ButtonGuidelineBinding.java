/*
 * Binds a ConstraintLayout row with an action button to a SubscriptionDetailsViewModel. setUiState
 * stores the model and schedules a rebind. executeBindings then observes the model's
 * revenueCatManaged LiveData, shows or hides the whole root from its value, and attaches callback
 * to actionButton. When that LiveData changes, onFieldChange marks bit 1 so the next pass reads
 * the new value. A click posts ClickEvent.INSTANCE to the model's events.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.CallbackListener;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.ClickEvent;
import app.myaccount.SubscriptionDetailsViewModel;
import app.util.BindingAdapters;
import app.ui.callback.ClickHandler;

public final class ButtonGuidelineBinding extends ButtonRecyclerBinding implements ClickHandler {
    public final CallbackListener callback;
    /**
     * Bit 1 means revenueCatManaged changed, bit 2 means uiState was replaced, and bit 4 means a
     * full invalidation. It starts at -1, but the constructor's invalidateAll sets it to 4.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362553, 2);
        sViewsWithIds.put(2131362555, 3);
        sViewsWithIds.put(2131362552, 4);
        sViewsWithIds.put(2131362554, 5);
        sViewsWithIds.put(2131362499, 6);
        sViewsWithIds.put(2131362601, 7);
    }

    public ButtonGuidelineBinding(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private ButtonGuidelineBinding(View root, Object[] bindings) {
        // The base gets slot 1 as the button, slot 6 as the empty text and slot 5 as the list.
        // Slots 2, 3, 4 and 7 are only cast, so a layout with other view types there throws
        // ClassCastException here.
        super(null, root, (MaterialButton) bindings[1], (TextView) bindings[6], (RecyclerView) bindings[5]);
        View lineView1 = (View) bindings[4];
        Guideline lineView = (Guideline) bindings[2];
        TextView rightSpace = (TextView) bindings[3];
        TextView topLineSpace = (TextView) bindings[7];
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Holds this binding as its ClickHandler; executeBindings attaches it to actionButton.
        this.callback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId) {
        // sourceId is ignored, and with no uiState set a click does nothing.
        BaseViewModel baseViewModel = this.uiState;
        if (baseViewModel != null) {
            ClickEvent clickEvent = ClickEvent.INSTANCE;
            baseViewModel.getEvents().post(clickEvent);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored, so any id stores the value as uiState; a non-null value of
        // another type throws ClassCastException.
        setUiState((SubscriptionDetailsViewModel) variable);
        return true;
    }

    @Override
    public void setUiState(SubscriptionDetailsViewModel uiState) {
        this.uiState = uiState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Boolean revenueCatManaged;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubscriptionDetailsViewModel uiState = this.uiState;
        // Mask 7 matches any bit. For example, after setUiState alone the flags are 2, so the
        // LiveData is re-registered in slot 0 and read; a null model or LiveData yields null.
        if ((dirtyFlags & 7) != 0) {
            MutableLiveData<Boolean> liveData = uiState != null ? uiState.revenueCatManaged : null;
            updateLiveDataRegistration(0, liveData);
            revenueCatManaged = liveData != null ? liveData.getValue() : null;
        } else {
            revenueCatManaged = null;
        }
        // Only a full invalidation (bit 4) re-attaches the click listener, so with flags 2 this
        // step is skipped.
        if ((dirtyFlags & 4) != 0) {
            BindingAdapters.setOnClick(this.actionButton, this.callback);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setVisible(this.rootLayout, revenueCatManaged);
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
        return onChangeUiStateRevenueCatManaged((LiveData) object, fieldId);
    }

    private boolean onChangeUiStateRevenueCatManaged(LiveData liveData, int fieldId) {
        // fieldId 0 is a LiveData value change. Marking bit 1 and returning true lets
        // ViewDataBinding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
