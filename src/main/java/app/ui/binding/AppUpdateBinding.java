/*
 * Fills an app-update layout from an AppUpdateViewModel and sends its two clicks back into that
 * view model. setVariable and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later consumes those bits: it picks a title and a subtitle from the update mode
 * and shows primaryTextView only when the mode is OPTIONAL. The two CallbackListeners call back
 * into onClick, which either pushes an Update action into the view model's state or records the
 * offered version as dismissed and navigates back.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import appupdate.AppUpdateAction;
import appupdate.AppUpdateModeSwitchMap;
import appupdate.AppUpdateViewModel;
import app.ui.callback.ClickHandler;
import app.ui.CallbackListener;
import app.persistence.SharedPrefsPersistence;
import app.util.BindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.core.appUpdate.AppUpdateMode;

import kotlin.NoWhenBranchMatchedException;

public final class AppUpdateBinding extends AppUpdateBindingBase implements ClickHandler {

    /**
     * Maps two view ids to slots 5 and 6 of the array that mapBindings builds for the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 means a new view model was set and 0x2 means a full invalidation; starting at -1
     * marks every bit dirty.
     */
    public long dirtyFlags = -1L;

    public final CallbackListener dismissListener;

    public final CallbackListener updateListener;

    static {
        sViewsWithIds.put(2131361953, 5);
        sViewsWithIds.put(2131361954, 6);
    }

    @Override
    public void executeBindings() {
        int titleText;
        int subtitleText;
        boolean isOptional;

        long lastDirtyFlags;

        // Reading and clearing the flags under the lock means bits set by another thread during
        // this pass stay set for the next pass instead of being lost.
        synchronized (this) {
            lastDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AppUpdateViewModel viewModel = appUpdateViewModel;

        // Text and visibility are recomputed when either bit is set; with no view model they fall
        // back to 0 and false.
        if ((lastDirtyFlags & 0x3L) != 0
                && viewModel != null) {
            isOptional = viewModel.params.getAppUpdateMode() == AppUpdateMode.OPTIONAL;
            AppUpdateMode appUpdateMode = viewModel.params.getAppUpdateMode();
            // Compiler-generated ordinal table for the update mode
            int[] modeMapping = AppUpdateModeSwitchMap.$SwitchMap$com$quadevo$voxa$core$appUpdate$AppUpdateMode;
            // Table entry 1 picks the first title resource and entry 2 the second; any other entry
            // throws NoWhenBranchMatchedException.
            switch (modeMapping[appUpdateMode.ordinal()]) {
                case 1:
                    titleText = 2132017218;
                    break;
                case 2:
                    titleText = 2132017221;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The same lookup runs again for the subtitle, so a mode with entry 2 gets the second
            // title and the second subtitle together.
            switch (modeMapping[viewModel.params.getAppUpdateMode().ordinal()]) {
                case 1:
                    subtitleText = 2132017219;
                    break;
                case 2:
                    subtitleText = 2132017222;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            titleText = 0;
            isOptional = false;
            subtitleText = 0;
        }

        if ((lastDirtyFlags & 0x3L) != 0) {
            this.titleView.setText(titleText);
            BindingAdapters.setVisible(this.primaryTextView, isOptional);
            this.subtitleView.setText(subtitleText);
        }

        // The listeners depend only on bit 0x2, so invalidateAll attaches them and a view-model
        // change alone leaves them in place; onClick reads the view model when the click happens.
        if ((lastDirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(this.primaryTextView, this.dismissListener);
            BindingAdapters.setOnClick(this.actionButton, this.updateListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is not checked: the value is cast to AppUpdateViewModel and only bit 0x1 is set,
        // so the next pass refreshes the texts but keeps the listeners.
        this.appUpdateViewModel = (AppUpdateViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
        return true;
    }

    public AppUpdateBinding(View root) {
        // Builds a seven-slot view array from the root: tagged views fill slots 0 to 4 and the two
        // id-mapped views fill 5 and 6.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private AppUpdateBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (TextView) bindings[4],
                (MaterialButton) bindings[3], (TextView) bindings[1]);
        View extraView = (View) bindings[5];
        ImageView imageView = (ImageView) bindings[6];
        // Clears the binding tags the layout put on the views; setRootTag then tags the root with
        // this binding.
        this.titleView.setTag(null);
        this.primaryTextView.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // dismissListener carries 2 and updateListener carries 1, the same numbers as the onClick
        // cases for dismissing and for updating.
        dismissListener = new CallbackListener(2, 1, this);
        updateListener = new CallbackListener(1, 1, this);
        // Starts with bit 0x2 so that the first pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped; that does no harm because
            // 0x2 alone already passes the 0x3 text check.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings, including right after
            // construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields; the super constructor was given a
        // count of 0.
        return false;
    }

    @Override
    public void onClick(int privateCallbackIndex) {
        // The case numbers match those given to updateListener (1) and dismissListener (2); any
        // other index does nothing.
        switch (privateCallbackIndex) {
            case 1: {
                AppUpdateViewModel localAppUpdateViewModel = appUpdateViewModel;

                if (localAppUpdateViewModel != null) {
                    AppUpdateAction.Update localUpdate = AppUpdateAction.Update.INSTANCE;
                    // The update itself is left to whatever observes the view model's state; with
                    // no view model the click is ignored.
                    localAppUpdateViewModel.state.setValue(localUpdate);
                }
                return;
            }
            case 2: {
                AppUpdateViewModel viewModel = appUpdateViewModel;

                if (viewModel != null) {
                    SharedPrefsPersistence preferences = SharedPrefsPersistence.INSTANCE;
                    Long offeredVersion = viewModel.params.getOfferedUpdateVersionCode();
                    // The offered version code is saved under this key before navigating back,
                    // which records which update was dismissed.
                    preferences.save(offeredVersion, "latest_dismissed_update_version_code");
                    viewModel.navigateBack();
                }
                return;
            }
        }
    }
}
