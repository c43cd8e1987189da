/*
 * Binds a loading layout's title text to a reader view model's status message LiveData.
 * setVariable and invalidateAll mark bits in dirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits under the lock, re-registers the status LiveData in observable slot
 * 0 and writes its current value into the title. When that LiveData emits, onFieldChange sets a
 * bit so the next pass picks up the new text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.ybq.android.spinkit.SpinKitView;
import com.quadevo.voxa.R;

import reader.ReaderViewModel;
import app.util.BindingAdapters;

/** Loading screen binding; shows the view model's status message in the title text. */
public final class LoadingBinding extends TitleTextBinding {

    /**
     * Maps view ids to slots of the array that mapBindings fills; slot 2 receives the loading
     * layout, which is looked up but never bound.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        final SparseIntArray views = new SparseIntArray();
        views.put(R.id.loadingLayout, 2);
        viewsWithIds = views;
    }

    /**
     * Bit 0x1 means the status message changed, 0x2 a new view model and 0x4 a full invalidate. It
     * starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public LoadingBinding(View root) {
        this(root, mapBindings(root));
    }

    private LoadingBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1]);
        final SpinKitView spinKitView = (SpinKitView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] mapBindings(View v) {
        // Three slots: the root layout at 0, the title text at 1 and the loading layout at 2.
        return mapBindings(null, v, 3, null, viewsWithIds);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is accepted and the value is cast to ReaderViewModel, so a value of
        // another type throws ClassCastException here.
        this.viewModel = (ReaderViewModel) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the same lock means a change flagged while the pass runs
            // is kept for the next pass rather than lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LiveData<String> statusMessage = null;
        String titleTextValue = null;
        final ReaderViewModel vm = viewModel;
        // Mask 0x7 covers all three bits, so any change re-reads the view model and re-registers
        // its status LiveData. With no view model both stay null and the title is set to null.
        if ((flags & 0x7L) != 0L) {
            statusMessage = vm != null ? vm.getStatusMessage() : null;
            updateLiveDataRegistration(0, statusMessage);
            if (statusMessage != null) titleTextValue = statusMessage.getValue();
        }
        if ((flags & 0x7L) != 0L) {
            BindingAdapters.setText(this.titleText, titleTextValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /** Marks the status message dirty when it reports a change. */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatusMessage((LiveData<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatusMessage(LiveData<?> object, int fieldId) {
        // Only fieldId 0 counts as a value change; returning true asks the framework for a rebind.
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 0x1L; }
        return true;
    }
}
