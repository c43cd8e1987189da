/*
 * Binds an e-mail sign-in form to its view model through nine mapped views. setVariable marks bit
 * 128, and each observed LiveData marks its own bit through onFieldChange. executeBindings first
 * reads every model value whose mask is dirty and re-registers its observer, then writes those
 * values to the views, and on the setup bit wires the listeners. Clicks return through onClick,
 * while switch and text listeners feed user input back toward the model.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;

import android.view.View;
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
import com.quadevo.voxa.R;
import com.quadevo.voxa.shared.base.BaseEditText;

import app.ui.CallbackListener;
import app.util.BindingAdapters;
import app.ui.callback.ClickHandler;
import app.ui.fragment.BaseViewModel;
import app.ui.fragment.NavigateEvent;
import app.util.BindingAdapters;
import authemail.AuthByEmailViewModel;
import app.util.BindingAdapters;
import app.util.DrawableUtils;

/**
 * Binds the e-mail sign-in form (fr_auth_by_email, sw732dp): an AuthByEmailViewModel, one included toolbar, and click, text and checked
 * listeners. Dirty bits 1, 2, 4, 8, 16 and 64 belong to local field ids 0-4 and 6, bit 32 to the
 * toolbar, bit 128 to the view model and bit 256 to the setup pass.
 */
public final class ProfileFormBinding2 extends FormBinding implements ClickHandler
{
    public final CallbackListener primaryClickListener;
    public final TextChangeListener primaryTextCallback;
    public final CallbackListener secondaryClickListener;
    public final TextChangeListener secondaryTextCallback;
    public final CallbackListener tertiaryClickListener;
    public long dirtyFlags;
    public static final IncludedLayouts INCLUDES;
    public final InverseBindingListener checkedChangeListener;

    static
    {
        // Nine slots: 0 is the root ConstraintLayout, 1 to 7 are the form views in constructor
        // cast order and 8 is the included toolbar. No views are looked up by id.
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{8}, new int[]{R.layout.layout_toolbar});
    }
    public ProfileFormBinding2(View view)
    {
        this(view, mapBindings(null, view, 9, INCLUDES, null));
    }
    private ProfileFormBinding2(View view, Object[] objects)
    {
        super(null, view, (MaterialButton)objects[6], (BaseEditText)objects[1], (TextView)objects[7], (LinearLayout)objects[4], (SwitchCompat)objects[5], (BaseEditText)objects[2], (RecyclerView)objects[3], (ToolbarBindingBase)objects[8]);
        // The two TextChangeListener instances carry ids 0 and 1 and are attached to nameField and
        // emailField during the setup pass.
        this.primaryTextCallback = new TextChangeListener(this, 0);
        // two-way binding of the consent switch: its state goes back into the view model
        checkedChangeListener = () -> {
            // With no model yet, the switch change is dropped and the next model read sets the
            // switch back from acceptsNotifications.
            if (viewModel != null) {
                viewModel.acceptsNotifications.setValue(enableSwitch.isChecked());
            }
        };
        secondaryTextCallback = new TextChangeListener(this, 1);
        // invalidateAll() at the end of the constructor replaces this with exactly 256, so the first pass
        // sees only the setup bit.
        dirtyFlags = -1L;
        actionButton.setTag(null);
        nameField.setTag(null);
        titleText.setTag(null);
        ((ConstraintLayout)objects[0]).setTag(null);
        contentLayout.setTag(null);
        enableSwitch.setTag(null);
        emailField.setTag(null);
        itemList.setTag(null);
        if (toolbarView != null)
        {
            setContainedBinding(toolbarView);
        }
        setRootTag(view);
        // Created before invalidateAll() because the setup block in m0 attaches these listeners. The first
        // argument is the id that onClickEvent switches on.
        primaryClickListener = new CallbackListener(1, 1, this);
        secondaryClickListener = new CallbackListener(2, 1, this);
        tertiaryClickListener = new CallbackListener(3, 1, this);
        invalidateAll();
    }
    @Override
    public final boolean setVariable(int variableId, Object _obj)
    {
        // variableId is ignored, and any non-null value that is not an AuthByEmailViewModel throws
        // ClassCastException. A null value clears the model, and later reads then fall back to
        // null and false.
        viewModel = (AuthByEmailViewModel)_obj;
        synchronized(this)
        {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }
    @Override
    public final void onClick(int id)
    {
        // The ids come from the three CallbackListeners. Id 1 (toolbar back icon) navigates back,
        // id 2 (action button) submits, and id 3 (title text) navigates to the forgot-password
        // destination. An unknown id or a null model does nothing.
        switch(id)
        {
            default:
                return;
            case 3:
            {
                BaseViewModel baseviewmodel = viewModel;
                if (baseviewmodel != null)
                {
                    // The navigation event is posted with setValue, so this must run on the main
                    // thread, as click callbacks do.
                    baseviewmodel.getEvents().setValue(new NavigateEvent(new ActionOnlyNavDirections(R.id.action_authByEmailFragment_to_forgotPasswordFragment)));
                    return;
                }
                return;
            }
            case 2:
            {
                AuthByEmailViewModel editviewmodel = viewModel;
                if (editviewmodel != null)
                {
                    editviewmodel.submit();
                    return;
                }
                return;
            }
            case 1:
            {
                BaseViewModel baseviewmodel = viewModel;
                if (baseviewmodel != null)
                {
                    baseviewmodel.navigateBack();
                    return;
                }
                return;
            }
        }
    }
    @Override
    public final void executeBindings()
    {
        long dirty;
        synchronized(this)
        {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        Integer nameError;
        boolean isValid;
        MutableLiveData emailAddress;
        boolean isChecked;
        MutableLiveData name;
        boolean isInDeleteMode;
        boolean isInEditMode;
        String editOrDoneText;
        String heading;
        Integer emailLength;

        nameError = null;
        isValid = false;
        emailAddress = null;
        isChecked = false;
        name = null;
        isInDeleteMode = false;


        isInEditMode = false;
        editOrDoneText = null;

        heading = null;
        emailLength = null;
        AuthByEmailViewModel editviewmodel = viewModel;
        // Mask 479 covers every local bit except the toolbar's 32. A change only in the toolbar
        // therefore skips all model reads and only reaches executeBindingsOn at the end.
        if (((479L & dirty) != 0L))
        {
            // Each block below re-reads one LiveData when its own change bit, a new model (128) or
            // the setup pass (256) is set. For example, 385 = 256 + 128 + 1 for slot 0 and 448 =
            // 256 + 128 + 64 for slot 6.
            if (((385L & dirty) != 0L))
            {
                MutableLiveData nameMaxLength = null;
                if (editviewmodel != null)
                {
                    nameMaxLength = editviewmodel.emailError;
                }
                // Registering on every pass moves the slot-0 observer to the current model's
                // emailError, or drops it when the model is null.
                updateLiveDataRegistration(0, nameMaxLength);
                if (nameMaxLength != null){
                    nameError = (Integer)nameMaxLength.getValue();}
            }

            if (((386L & dirty) != 0L))
            {
                LiveData enabledLiveData = null;
                if (editviewmodel != null)
                {
                    enabledLiveData = editviewmodel.actionEnabled;
                }
                updateLiveDataRegistration(1, enabledLiveData);
                Boolean enabled = enabledLiveData != null ? (Boolean)enabledLiveData.getValue() : null;
                // safeUnbox turns a null Boolean, from a missing model or an unset value, into
                // false, so the action button starts disabled.
                isValid = ViewDataBinding.safeUnbox(enabled);
            }

            if (((388L & dirty) != 0L))
            {
                if (editviewmodel != null){
                    name = editviewmodel.email;}
                updateLiveDataRegistration(2, name);

                if (name != null){
                    String namevalue = (String)name.getValue();}
            }

            if (((392L & dirty) != 0L))
            {
                MutableLiveData notificationsLiveData = null;
                if (editviewmodel != null)
                {
                    notificationsLiveData = editviewmodel.acceptsNotifications;
                }
                updateLiveDataRegistration(3, notificationsLiveData);

                Boolean notifications = notificationsLiveData != null ? (Boolean)notificationsLiveData.getValue() : null;
                isChecked = ViewDataBinding.safeUnbox(notifications);
            }
            if (((400L & dirty) != 0L))
            {
                if (editviewmodel != null)
                {
                    emailAddress = editviewmodel.passwordInput;
                }
                updateLiveDataRegistration(4, emailAddress);

                if (emailAddress != null){
                    String email = (String)emailAddress.getValue();}
            }
            if (((384L & dirty) != 0L))
            {
                // isLogin is read as a plain field rather than a LiveData, so no observer is
                // registered. It is re-read only when the model changes (128) or during setup
                // (256), and a null model counts as false.
                if (editviewmodel != null){
                    isInDeleteMode = editviewmodel.isLogin;}
                if (((dirty & 384L) != 0L))
                {
                    if (isInDeleteMode)
                    {
                        dirty |= 5120L;
                    }
                    else
                    {
                        dirty |= 2560L;
                    }
                }
                isInEditMode = !isInDeleteMode;
                String heading_resource;
                if (isInDeleteMode)
                {
                    heading_resource = getRoot().getResources().getString(2132017236);
                }
                else
                {
                     heading_resource = getRoot().getResources().getString(2132017238);
                }
                heading = heading_resource;
                String editOrDoneText_resource;
                if (isInDeleteMode)
                {
                    editOrDoneText_resource = actionButton.getResources().getString(2132017235);
                }
                else
                {
                    editOrDoneText_resource = actionButton.getResources().getString(2132017230);
                }
                editOrDoneText = editOrDoneText_resource;
            }
            if (((448L & dirty) != 0L))
            {
                MutableLiveData emailAddressField = null;
                if (editviewmodel != null)
                {
                    emailAddressField = editviewmodel.passwordError;
                }
                updateLiveDataRegistration(6, emailAddressField);

                if (emailAddressField != null){
                    emailLength = (Integer)emailAddressField.getValue();}
            }
        }
        // The button is written only when isValid was recomputed. Otherwise isValid keeps its
        // false default and would disable the button on unrelated changes.
        if (((dirty & 386L) != 0L))
        {
            actionButton.setEnabled(isValid);
        }
        // Bit 0x100 is set by invalidateAll() and runs the one-time setup below
        if (((dirty & 256L) != 0L))
        {
            // The action button gets id 2 (submit) and the title text gets id 3. The switch
            // listener writes the checked state back into the model.
            BindingAdapters.setOnClick(actionButton, secondaryClickListener);
            nameField.setHint(nameField.getResources().getString(2132017443));
            BindingAdapters.setImeOptions(nameField, 5);
            BindingAdapters.setInputType(nameField, 33);
            BindingAdapters.setTextWatcher(nameField, primaryTextCallback);
            BindingAdapters.setOnClick(titleText, tertiaryClickListener);
            if (checkedChangeListener == null)
            {
                enableSwitch.setOnCheckedChangeListener(null);
            }
            else
            {
                // The lambda ignores its arguments and defers to checkedChangeListener, which
                // reads isChecked() from the switch itself.
                enableSwitch.setOnCheckedChangeListener((button, checked) -> checkedChangeListener.onChange());
            }
            emailField.setHint(emailField.getResources().getString(2132017237));
            BindingAdapters.setImeOptions(emailField, 6);
            BindingAdapters.setInputType(emailField, 129);
            BindingAdapters.setTextDefaults(emailField);
            BindingAdapters.setTextWatcher(emailField, secondaryTextCallback);
            toolbarView.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), 2131231099));
            toolbarView.setLeftClickListener(primaryClickListener);
        }
        // Example: isLogin true shows titleText and hides contentLayout and itemList. False,
        // including a null model, does the reverse. The heading and the button text are each
        // picked from two string resources by the same flag.
        if (((dirty & 384L) != 0L))
        {
            BindingAdapters.setText(actionButton, editOrDoneText);
            BindingAdapters.setVisible(titleText, isInDeleteMode);
            BindingAdapters.setVisible(contentLayout, isInEditMode);
            BindingAdapters.setVisible(itemList, isInEditMode);
            toolbarView.setTitle(heading);
        }
        // nameError holds the Integer value of emailError. A null model or an unset value passes
        // null to setCounter.
        if (((dirty & 385L) != 0L))
        {
            // the field's error message resource (the e-mail's)
            BindingAdapters.setCounter(nameField, nameError);
        }
        if (((dirty & 388L) != 0L))
        {
            // The LiveData itself, not its current value, is handed to the adapter.
            BindingAdapters.setTextValue(nameField, name);
        }
        if (((dirty & 392L) != 0L))
        {
            // setChecked is skipped when the state already matches. When it does change, the
            // switch listener writes the same value back into acceptsNotifications, and the
            // resulting pass finds the states equal and stops.
            if (enableSwitch.isChecked() != isChecked)
            {
                enableSwitch.setChecked(isChecked);
            }
        }
        if ((((dirty & 448L) != 0L)))
        {
           // the field's error message resource (the password's)
           BindingAdapters.setCounter(emailField, emailLength);
        }
        if (((dirty & 400L) != 0L))
        {
            BindingAdapters.setTextValue(emailField, emailAddress);
        }
        // This runs the toolbar's bindings after its title and listeners were set above, so both
        // land in the same pass.
        executeBindingsOn(toolbarView);
    }
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags!=0L){
                return true;}
        }
        if(toolbarView.hasPendingBindings()){
            return true;}
        return false;
    }
    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Plain assignment leaves only bit 256, which is part of every read mask (479, 385,
            // 386 and so on). The first pass therefore reads all model values as well as running
            // the setup.
            dirtyFlags = 256L;
        }
        toolbarView.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings, and slot
        // 5 is the included toolbar. Each handler reacts only to change id 0, and any other slot
        // reports no change.
        switch(i){
            case 0:
                return onChangeViewmodelProfileLoaded((MutableLiveData)obj, j);
            case 1:
                return onChangeViewmodelDataChanged((LiveData)obj, j);
            case 2:
                return onChangeViewmodelNameMaxLength((MutableLiveData)obj, j);
            case 3:
                return onChangeViewmodelNameValid((MutableLiveData)obj, j);
            case 4:
                return onChangeViewmodelEmailValid((MutableLiveData)obj, j);
            case 5:
                return onChangeToolbarView((ToolbarBindingBase)obj, j);
            case 6:
                return onChangeViewmodelEmailMaxLength((LiveData)obj, j);
        }
        return false;
    }
    private boolean onChangeToolbarView(ToolbarBindingBase toolbarbinding, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 32L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelDataChanged(LiveData liveData, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 2L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelEmailMaxLength(LiveData integergenericdatachangedevent, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 64L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelEmailValid(MutableLiveData liveData, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 16L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelNameMaxLength(MutableLiveData liveData, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 4L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelNameValid(MutableLiveData liveData, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 8L;
                return true;}
        }        return false;
    }
    private boolean onChangeViewmodelProfileLoaded(MutableLiveData liveData, int i){
        if(i==0){
            synchronized(this){
                dirtyFlags |= 1L;
                return true;}
        }        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner owner){
        super.setLifecycleOwner(owner);
        toolbarView.setLifecycleOwner(owner);
    }
}
