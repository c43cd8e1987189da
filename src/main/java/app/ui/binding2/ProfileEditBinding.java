/*
 * Concrete binding for the onboarding interests screen. It toggles the main area against the
 * loading ComposeView from the view model's loading LiveData, and it routes clicks through two
 * CallbackListener instances into onClick. setVariable and onFieldChange set bits in dirtyFlags
 * and request a rebind. executeBindings then snapshots and clears the bits under the lock and
 * updates only what they cover. Bit 1 is the loading value, bit 2 the view model, and bit 4 a full
 * invalidation.
 */
package app.ui.binding2;

import app.onboarding.OnboardingProfileRepository;
import app.ui.CallbackListener;
import app.ui.fragment.BaseViewModel;
import onboarding.OnboardingInterestsViewModel;
import onboarding.SaveProfileContinuation;
import app.ui.callback.ClickHandler;
import app.util.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.data.models.ProfileRequest;

import java.util.List;

public final class ProfileEditBinding extends PlayerControlsBinding implements ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout root;
    public final CallbackListener playCallback;
    public final CallbackListener retryCallback;

    public long dirtyFlags = -1L;

    static {
        // Each put maps a view id to its index in the array mapBindings returns, filling slots 5,
        // 6 and 7. The constructor reads the other views from slots 0 to 4.
        sViewsWithIds.put(2131362526, 5);
        sViewsWithIds.put(2131362525, 6);
        sViewsWithIds.put(2131362521, 7);
    }

    public ProfileEditBinding(final View view) {
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped from the inflated layout
    private ProfileEditBinding(final View view, final Object[] mapBindings) {
        super(null, view, (ImageView)mapBindings[1], (ComposeView) mapBindings[7], (ComposeView)mapBindings[2], (MaterialButton)mapBindings[4]);
        final TextView subtitleView = (TextView)mapBindings[6];
        final TextView headerView = (TextView)mapBindings[5];
        ((LinearLayout)mapBindings[0]).setTag((Object)null);
        this.root = (ConstraintLayout)mapBindings[3];
        this.root.setTag((Object)null);
        this.playButton.setTag((Object)null);
        this.composeContainer.setTag((Object)null);
        this.continueButton.setTag((Object)null);
        setRootTag(view);
        // The first argument is the id passed back to onClick: 1 navigates back, and 2 saves the
        // chosen interests.
        this.playCallback = new CallbackListener(1, 1, this);
        this.retryCallback = new CallbackListener(2, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        this.viewModel = (OnboardingInterestsViewModel)o;
        synchronized (this) {
            // Bit 2 lies inside mask 7, so the next executeBindings re-reads the loading LiveData
            // from the new model.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
        return true;
    }

    @Override
    public final void onClick(int n) {
        if (n != 1) {
            if (n == 2) {
                final OnboardingInterestsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The interests list may be null when the LiveData holds no value. A null
                    // request skips the save; otherwise the save continuation runs through
                    // runWithLoading.
                    final List interests = (List) viewModel.getInterests().getValue();
                    final ProfileRequest request = OnboardingProfileRepository.buildProfileRequest(viewModel.getOnboardingSyncHelper(), interests, null, 2);
                    if (request != null) {
                        viewModel.runWithLoading(false, new SaveProfileContinuation(viewModel, request));
                    }
                }
            }
        } else {
            final BaseViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.navigateBack();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags together under the lock means a change arriving
            // during the update sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final OnboardingInterestsViewModel viewModel = this.viewModel;
        final long loadingChanged = 7L & dirtyFlags;
        boolean notLoading = false;
        Boolean loading = null;
        if (loadingChanged != 0L) {
            androidx.lifecycle.LiveData<Boolean> loadingData;
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            } else {
                loadingData = null;
            }
            // Points observation slot 0 at the current model's loading LiveData, or clears it when
            // there is no model. Later changes arrive in onFieldChange with slot id 0.
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = loadingData.getValue();
            }
            // safeUnbox maps a null Boolean to false. So null or false gives notLoading true, and
            // true gives false.
            notLoading = !androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        if (loadingChanged != 0L) {
            BindingAdapters.setVisible(this.root, notLoading);
            // root shows while not loading and composeContainer while loading. loading stays null when
            // there is no view model or no data.
            BindingAdapters.setVisible(this.composeContainer, loading);
        }
        // Only invalidateAll sets bit 4, so the listeners are attached once per full invalidation
        // and not on every loading change.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.setOnClick(this.playButton, this.playCallback);
            BindingAdapters.setOnClick(this.continueButton, this.retryCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        if (n != 0) {
            return false;
        }
        final androidx.lifecycle.LiveData loadingData = (androidx.lifecycle.LiveData) o;
        // Only field id 0, a whole-value change of the LiveData, marks bit 1. Other ids return
        // false, so no rebind is requested for them.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
