package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.quadevo.voxa.R;
import app.myaccount.SubscriptionDetailsState;
import app.myaccount.SubscriptionDetailsViewModel;
import app.util.DrawableUtils;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.NavigateEvent;
import app.util.BindingAdapters;

/**
 * Account screen binding. It toggles the content and the offline compose view on noInternet,
 * passes uiState to the subscription details include, and wires the navigation clicks.
 */
public final class AccountBindingImpl extends AccountBinding implements ClickHandler {
    public final CallbackListener callback1;
    public final CallbackListener callback2;
    public final CallbackListener callback3;
    public long dirtyFlags;
    public final ScrollView scrollView;
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(14);
    public static final SparseIntArray VIEW_IDS;

    public AccountBindingImpl(View view) {
        // Fourteen slots: the includes fill slots 6 to 8, VIEW_IDS maps slots 9 to 13, and the
        // rest are tagged views.
        this(view, mapBindings(null, view, 14, INCLUDES, VIEW_IDS));
    }

    private AccountBindingImpl(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[12], (MaterialButton) bindings[4], (MaterialButton) bindings[5], (ComposeView) bindings[1], (ButtonRecyclerBinding) bindings[8], (DualButtonBinding) bindings[7], (ToolbarBindingBase) bindings[6]);
        // This value is replaced by 64 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        this.cancelButton.setTag(null);
        this.changeButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ScrollView scrollView = (ScrollView) bindings[2];
        this.scrollView = scrollView;
        scrollView.setTag(null);
        ((ConstraintLayout) bindings[3]).setTag(null);
        this.composeView.setTag(null);
        // Each include is linked back to this binding so its changes propagate upward.
        ViewDataBinding paymentBinding = this.paymentDetails;
        if (paymentBinding != null) {
            setContainedBinding(paymentBinding);
        }
        ViewDataBinding detailsBinding = this.subscriptionDetails;
        if (detailsBinding != null) {
            setContainedBinding(detailsBinding);
        }
        ViewDataBinding infoBinding = this.toolbar;
        if (infoBinding != null) {
            setContainedBinding(infoBinding);
        }
        setRootTag(view);
        // Ids reach onClick as follows: 1 goes back, 2 navigates to changeGroupInfo and 3 to
        // contactsDetailsFragment. callback3 (id 2) is on the cancel button and callback1 (id 3)
        // is on the change button.
        this.callback1 = new CallbackListener(3, 1, this);
        this.callback2 = new CallbackListener(1, 1, this);
        this.callback3 = new CallbackListener(2, 1, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id sets the view model, so a wrong type throws ClassCastException. Bit 32 marks it
        // replaced.
        this.viewModel = (SubscriptionDetailsViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // Every branch does nothing when the view model is null.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    BaseViewModel baseViewModel = this.viewModel;
                    if (baseViewModel != null) {
                        NavigateEvent navigateEvent = new NavigateEvent(new ActionOnlyNavDirections(R.id.contactsDetailsFragment));
                        baseViewModel.getEvents().post(navigateEvent);
                    }
                }
            } else {
                BaseViewModel baseViewModel = this.viewModel;
                if (baseViewModel != null) {
                    NavigateEvent navigateEvent = new NavigateEvent(new ActionOnlyNavDirections(R.id.changeGroupInfo));
                    baseViewModel.getEvents().post(navigateEvent);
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
        SubscriptionDetailsViewModel subscriptionDetailsViewModel = this.viewModel;
        boolean contentVisible = false;
        SubscriptionDetailsState subscriptionDetailsState = null;
        Boolean noInternet = null;
        // 105 = 64 | 32 | 8 | 1. 97 (64 | 32 | 1) selects the noInternet work and 104 (64 | 32 |
        // 8) selects the uiState work.
        if ((dirty & 105) != 0) {
            if ((dirty & 97) != 0) {
                MutableLiveData noInternetData;
                if (subscriptionDetailsViewModel != null) {
                    noInternetData = subscriptionDetailsViewModel.getNoInternetPublic();
                } else {
                    noInternetData = null;
                }
                // Registers noInternet as local field 0, so its changes set bit 1 through u0.
                updateLiveDataRegistration(0, noInternetData);
                if (noInternetData != null) {
                    noInternet = (Boolean) noInternetData.getValue();
                } else {
                    noInternet = null;
                }
                // Null counts as online, so the content stays visible unless noInternet is true.
                contentVisible = !ViewDataBinding.safeUnbox(noInternet);
            } else {
                noInternet = null;
            }
            if ((dirty & 104) != 0) {
                MutableLiveData uiStateData;
                if (subscriptionDetailsViewModel != null) {
                    uiStateData = subscriptionDetailsViewModel.uiState;
                } else {
                    uiStateData = null;
                }
                // uiState is observed as local field 3, which sets bit 8.
                updateLiveDataRegistration(3, uiStateData);
                if (uiStateData != null) {
                    subscriptionDetailsState = (SubscriptionDetailsState) uiStateData.getValue();
                }
            }
        } else {
            subscriptionDetailsState = null;
        }
        // Bit 64 comes only from invalidateAll, so click and toolbar wiring is done once per full
        // invalidation.
        if ((dirty & 64) != 0) {
            BindingAdapters.setOnClick(this.cancelButton, this.callback3);
            BindingAdapters.setOnClick(this.changeButton, this.callback1);
            this.toolbar.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            this.toolbar.setLeftClickListener(this.callback2);
            this.toolbar.setTitle(getRoot().getResources().getString(2132017697));
        }
        if ((dirty & 97) != 0) {
            // The scroll view uses the negated flag, while the compose view gets the raw Boolean,
            // which may be null.
            BindingAdapters.setVisible(this.scrollView, contentVisible);
            BindingAdapters.setVisible(this.composeView, noInternet);
        }
        if ((dirty & 96) != 0) {
            // 96 = 64 | 32: the payment include is given the view model whenever it is replaced.
            this.paymentDetails.setUiState(subscriptionDetailsViewModel);
        }
        if ((dirty & 104) != 0) {
            this.subscriptionDetails.setDialogState(subscriptionDetailsState);
        }
        // Included bindings run their own passes after this pass has pushed values into them.
        this.toolbar.executePendingBindings();
        this.subscriptionDetails.executePendingBindings();
        this.paymentDetails.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Any include with dirty bits makes the whole binding pending.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.subscriptionDetails.hasPendingBindings()) {
            return true;
        }
        if (this.paymentDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full invalidation also resets all three includes.
            this.dirtyFlags = 64;
        }
        this.toolbar.invalidateAll();
        this.subscriptionDetails.invalidateAll();
        this.paymentDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 on a registered field sets that field's bit: field 0 sets bit 1, 1 sets 2, 2
        // sets 4, 3 sets 8 and 4 sets 16. Any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        DualButtonBinding dualButtonBinding = (DualButtonBinding) object;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 16;
                            }
                            return true;
                        }
                        return false;
                    }
                    LiveData uiStateData = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8;
                        }
                        return true;
                    }
                    return false;
                }
                ButtonRecyclerBinding buttonRecyclerBinding = (ButtonRecyclerBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            ToolbarBindingBase toolbarBindingBase = (ToolbarBindingBase) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        LiveData noInternetData = (LiveData) object;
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
        // The includes get the same lifecycle owner so that their LiveData observers follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.subscriptionDetails.setLifecycleOwner(lifecycleOwner);
        this.paymentDetails.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // The toolbar goes in slot 6 under the root. The subscription and payment detail layouts
        // go in slots 7 and 8 under slot 3.
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
        INCLUDES.setIncludes(3, new String[]{"view_my_account_subscription_details", "view_my_account_payment_details"}, new int[]{7, 8}, new int[]{R.layout.view_my_account_subscription_details, R.layout.view_my_account_payment_details});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.scrollContainer, 9);
        sparseIntArray.put(R.id.addContactHeader, 10);
        sparseIntArray.put(R.id.addContactDivider, 11);
        sparseIntArray.put(R.id.addContactItemsRecyclerView, 12);
        sparseIntArray.put(R.id.screenEnd, 13);
    }
}
