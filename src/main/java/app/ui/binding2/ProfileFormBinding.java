/*
 * Drives a sign-in form from an AuthByEmailViewModel together with an included toolbar binding.
 * Seven observed slots (six LiveData values and the toolbar), plus a view-model bit and a
 * full-rebind bit, are set by onFieldChange, setVariable and invalidateAll. executeBindings
 * re-reads the LiveData whose masks match, writes only the affected views and then runs the
 * toolbar's own pending bindings. Listeners, hints and input settings are attached only on a full
 * rebind. Typed text and the switch state flow back to the model through two text watchers and
 * switchChangeListener. The model's isLogin flag switches the same views between two arrangements.
 */
package app.ui.binding2;

import app.util.BindingAdapters;
import app.ui.CallbackListener;
import app.util.BindingAdapters;
import authemail.AuthByEmailViewModel;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.NavigateEvent;
import app.ui.callback.ClickHandler;
import app.util.BindingAdapters;
import app.util.DrawableUtils;
import app.ui.binding.ToolbarBindingBase;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.shared.base.BaseEditText;

/**
 * Binds AuthByEmailViewModel to the e-mail sign-in form views and routes clicks by callback id
 * through onClick.
 * Pending work is kept as bits in mDirtyFlags and applied in executeBindings.
 */
public final class ProfileFormBinding extends FormBinding implements ClickHandler {
    /**
     * Declares that root slot 0 includes one layout, layout_toolbar, whose binding is placed in
     * slot 8 of the 9-slot bindings array. The private constructor casts that slot to
     * ToolbarBindingBase.
     */
    public static final IncludedLayouts INCLUDES;
    
    static {
        INCLUDES = new IncludedLayouts(9);
        final String[] loc = {"layout_toolbar"};
        ProfileFormBinding.INCLUDES.setIncludes(0, loc, new int[]{8}, new int[]{2131558549});
    }
    
    /**
     * Watcher with source 0, attached to nameField on a full rebind; emailChangeListener below
     * uses source 1 and goes on emailField.
     */
    public final FormTextWatcher nameChangeListener = new FormTextWatcher(this, 0);
    // two-way binding of the consent switch: its state goes back into the view model
    public final InverseBindingListener switchChangeListener = () -> {
        // The view model is read when the switch changes, not when this listener is built, so a
        // model set later through setVariable still receives the value. With no model the change
        // is dropped.
        if (viewModel != null) {
            viewModel.acceptsNotifications.setValue(enableSwitch.isChecked());
        }
    };
    public final FormTextWatcher emailChangeListener = new FormTextWatcher(this, 1);
    // One bit per observed field (0x1..0x40), 0x80 for the view model, 0x100 for a full rebind
    public long mDirtyFlags = -1L;
    /**
     * Callbacks carrying ids 3, 1 and 2 for onClick. emailObserver goes on titleText, nameObserver
     * on the toolbar's left icon and switchObserver on actionButton, so the title navigates, the
     * left icon goes back and the action button submits.
     */
    public final CallbackListener emailObserver;
    public final CallbackListener nameObserver;
    public final CallbackListener switchObserver;
    
    public ProfileFormBinding(final View view) {
        // Locates the views of the 9-slot layout, including the toolbar include declared in
        // INCLUDES, and hands the array to the private constructor; no id table is passed.
        this(view, mapBindings(null, view, 9, INCLUDES, null));
    }
    
    private ProfileFormBinding(final View view, final Object[] array) {
        // Slot 0 is the root layout and slot 8 the toolbar binding; the remaining slots are cast
        // in the order FormBinding's constructor takes them.
        super(null, view, (MaterialButton)array[6], (BaseEditText)array[1], (TextView)array[7], (LinearLayout)array[4], (SwitchCompat)array[5], (BaseEditText)array[2], (RecyclerView)array[3], (ToolbarBindingBase)array[8]);
        this.actionButton.setTag((Object)null);
        this.nameField.setTag((Object)null);
        this.titleText.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.contentLayout.setTag((Object)null);
        this.enableSwitch.setTag((Object)null);
        this.emailField.setTag((Object)null);
        this.itemList.setTag((Object)null);
        final ToolbarBindingBase toolbarView = this.toolbarView;
        // Registers the toolbar binding as contained in this one; this step is skipped when the
        // include slot came back null.
        if (toolbarView != null) {
            setContainedBinding(toolbarView);
        }
        this.setRootTag(view);
        this.emailObserver = new CallbackListener(3, 1, this);
        this.nameObserver = new CallbackListener(1, 1, this);
        this.switchObserver = new CallbackListener(2, 1, this);
        // Comes last, after the callback fields are assigned, because the full pass it schedules
        // attaches those callbacks to views.
        this.invalidateAll();
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // The id n is ignored, and every call replaces the view model and returns true. Null is
        // accepted and binds null or false defaults. A value that is not an AuthByEmailViewModel
        // throws ClassCastException before any flag is set.
        super.viewModel = (AuthByEmailViewModel)o;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(23);
        this.requestRebind();
        return true;
    }
    
    @Override
    public final void onClick(final int i) {
        switch (i) {
            case 3: {
                final BaseViewModel viewModel = super.viewModel;
                if (viewModel != null) {
                    final NavigateEvent navigateEvent = new NavigateEvent(new ActionOnlyNavDirections(2131361867));
                    viewModel.getEvents().setValue(navigateEvent);
                    return;
                }
                break;
            }
            case 2: {
                final AuthByEmailViewModel viewModel2 = super.viewModel;
                if (viewModel2 != null) {
                    viewModel2.submit();
                    return;
                }
                break;
            }
            case 1: {
                final BaseViewModel viewModel3 = super.viewModel;
                if (viewModel3 != null) {
                    viewModel3.navigateBack();
                    return;
                }
                break;
            }
        }
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Bits are taken and cleared in one locked step, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AuthByEmailViewModel viewModel = super.viewModel;
        Integer nameError;
        boolean actionEnabled;
        MutableLiveData name;
        boolean switchChecked;
        MutableLiveData email;
        boolean editMode;
        boolean notEditMode;
        String title;
        String actionText;
        Integer emailError;
        // 0x1DF is every bit except 0x20, the toolbar slot. A toolbar-only change therefore skips
        // every read here and is handled by executeBindingsOn at the end.
        if ((0x1DFL & mDirtyFlags) != 0x0L) {
            // Each value tests its own bit ORed with 0x180, the view-model and full-rebind bits.
            // For example, an emailError change sets 0x1: 0x1 & 0x181 is non-zero, while 0x1 &
            // 0x182 is zero, so only this value is re-read.
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                MutableLiveData nameErrorData;
                if (viewModel != null) {
                    nameErrorData = viewModel.emailError;
                }
                else {
                    nameErrorData = null;
                }
                // Slot 0 holds the model's emailError, whose value later becomes nameField's
                // counter.
                this.updateLiveDataRegistration(0, nameErrorData);
                if (nameErrorData != null) {
                    nameError = (Integer)nameErrorData.getValue();
                }
                else {
                    nameError = null;
                }
            }
            else {
                nameError = null;
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                LiveData actionEnabledData;
                if (viewModel != null) {
                    actionEnabledData = viewModel.actionEnabled;
                }
                else {
                    actionEnabledData = null;
                }
                this.updateLiveDataRegistration(1, actionEnabledData);
                // A null LiveData or value unboxes to false, leaving the action button disabled
                // until the model reports true.
                actionEnabled = ViewDataBinding.safeUnbox(actionEnabledData != null ? (Boolean)actionEnabledData.getValue() : null);
            }
            else {
                actionEnabled = false;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                if (viewModel != null) {
                    // The LiveData itself is kept, not its value: setTextValue below receives the
                    // model's email MutableLiveData for nameField.
                    name = viewModel.email;
                }
                else {
                    name = null;
                }
                this.updateLiveDataRegistration(2, name);
                if (name != null) {
                    final String nameValue = (String)name.getValue();
                }
            }
            else {
                name = null;
            }
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                MutableLiveData switchCheckedData;
                if (viewModel != null) {
                    switchCheckedData = viewModel.acceptsNotifications;
                }
                else {
                    switchCheckedData = null;
                }
                this.updateLiveDataRegistration(3, switchCheckedData);
                // A missing value unboxes to false, so the switch stays unchecked until the model
                // supplies true.
                switchChecked = ViewDataBinding.safeUnbox(switchCheckedData != null ? (Boolean)switchCheckedData.getValue() : null);
            }
            else {
                switchChecked = false;
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                if (viewModel != null) {
                    // emailField is fed from the model's passwordInput in slot 4, and its counter
                    // from passwordError in slot 6.
                    email = viewModel.passwordInput;
                }
                else {
                    email = null;
                }
                this.updateLiveDataRegistration(4, email);
                if (email != null) {
                    final String emailValue = (String)email.getValue();
                }
            }
            else {
                email = null;
            }
            final long editModeFlags = mDirtyFlags & 0x180L;
            // isLogin (editMode here) is a plain field with no registration. A later change to it is
            // only seen after setVariable or invalidateAll sets 0x80 or 0x100.
            if (editModeFlags != 0x0L) {
                if (viewModel != null) {
                    editMode = viewModel.isLogin;
                }
                else {
                    editMode = false;
                }
                if (editModeFlags != 0x0L) {
                    mDirtyFlags |= editMode ? 5120L : 2560L;
                }
                notEditMode = !editMode;
                final Resources resources;
                final int titleRes;
                // isLogin true picks one title string and one action label, and false picks the
                // other pair. The title is read through the root view's resources and the label
                // through the button's.
                if (editMode) {
                    resources = getRoot().getResources();
                    titleRes = 2132017236;
                }
                else {
                    resources = getRoot().getResources();
                    titleRes = 2132017238;
                }
                title = resources.getString(titleRes);
                actionText = editMode ? this.actionButton.getResources().getString(2132017235) : this.actionButton.getResources().getString(2132017230);
            }
            else {
                actionText = null;
                notEditMode = false;
                title = null;
                editMode = false;
            }
            // 0x1C0 is bit 0x40 plus the two model bits.
            if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                MutableLiveData emailErrorData;
                if (viewModel != null) {
                    emailErrorData = viewModel.passwordError;
                }
                else {
                    emailErrorData = null;
                }
                this.updateLiveDataRegistration(6, emailErrorData);
                if (emailErrorData != null) {
                    emailError = (Integer)emailErrorData.getValue();
                }
                else {
                    emailError = null;
                }
            }
            else {
                emailError = null;
            }
        }
        else {
            emailError = null;
            nameError = null;
            actionEnabled = false;
            name = null;
            switchChecked = false;
            email = null;
            actionText = null;
            notEditMode = false;
            title = null;
            editMode = false;
        }
        // Runs on an actionEnabled change, a new model or a full rebind.
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            this.actionButton.setEnabled(actionEnabled);
        }
        // 0x100 is set only by invalidateAll, so hints, IME options, input types, text watchers
        // and click listeners are attached once per full rebind. A new model (0x80) keeps them,
        // and the listeners look up the current model when they fire.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            BindingAdapters.setOnClick(this.actionButton, this.switchObserver);
            this.nameField.setHint(this.nameField.getResources().getString(2132017443));
            BindingAdapters.setImeOptions(this.nameField, 5);
            BindingAdapters.setInputType(this.nameField, 33);
            BindingAdapters.setTextWatcher(this.nameField, this.nameChangeListener);
            BindingAdapters.setOnClick(this.titleText, this.emailObserver);
            final CompoundButton enableSwitch = this.enableSwitch;
            final InverseBindingListener switchChangeListener = this.switchChangeListener;
            if (switchChangeListener == null) {
                enableSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
            }
            else {
                enableSwitch.setOnCheckedChangeListener((button, checked) -> switchChangeListener.onChange());
            }
            this.emailField.setHint(this.emailField.getResources().getString(2132017237));
            BindingAdapters.setImeOptions(this.emailField, 6);
            BindingAdapters.setInputType(this.emailField, 129);
            BindingAdapters.setTextDefaults(this.emailField);
            BindingAdapters.setTextWatcher(this.emailField, this.emailChangeListener);
            this.toolbarView.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            this.toolbarView.setLeftClickListener(this.nameObserver);
        }
        // In login mode only titleText of these three views shows; otherwise contentLayout and
        // itemList show and titleText hides. The toolbar title follows the same flag.
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            BindingAdapters.setText(this.actionButton, actionText);
            BindingAdapters.setVisible(this.titleText, editMode);
            BindingAdapters.setVisible(this.contentLayout, notEditMode);
            BindingAdapters.setVisible(this.itemList, notEditMode);
            this.toolbarView.setTitle(title);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            // A null error, from a missing model or an unset value, is passed to setCounter as
            // null.
            BindingAdapters.setCounter(this.nameField, nameError);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            BindingAdapters.setTextValue(this.nameField, name);
        }
        if ((mDirtyFlags & 0x188L) != 0x0L) {
            final SwitchCompat checkedSwitch = this.enableSwitch;
            // The comparison ends the round trip through switchChangeListener. A value that came
            // from the switch itself already matches, so setChecked is not called again.
            if (checkedSwitch.isChecked() != switchChecked) {
                checkedSwitch.setChecked(switchChecked);
            }
        }
        if ((mDirtyFlags & 0x1C0L) != 0x0L) {
            BindingAdapters.setCounter(this.emailField, emailError);
        }
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            BindingAdapters.setTextValue(this.emailField, email);
        }
        // Runs the toolbar include's pending bindings on every pass, even when none of this
        // binding's bits was set.
        executeBindingsOn(this.toolbarView);
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.toolbarView.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        boolean b = true;
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                final LiveData data = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 5: {
                final ToolbarBindingBase toolbarBindingBase = (ToolbarBindingBase)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 4: {
                final MutableLiveData data = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 3: {
                final MutableLiveData data = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 2: {
                final MutableLiveData data = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 1: {
                final LiveData data = (LiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 0: {
                final MutableLiveData data = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
        }
    }
    
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarView.setLifecycleOwner(lifecycleOwner);
    }
}
