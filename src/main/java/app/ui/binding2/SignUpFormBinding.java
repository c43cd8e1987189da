/*
 * Binds a two-field form with a submit button and an included toolbar to a
 * ChangePasswordViewModel. Each observed LiveData has its own bit in mDirtyFlags: 2 for the
 * current input, 4 for the submit-enabled flag, 8 for secondErrorCount, 16 for the new input and
 * 32 for errors. setVariable adds 64, and invalidateAll replaces the mask with 128.
 * executeBindings clears the mask, re-reads only the sources whose bit or bit 64 or 128 is set,
 * writes those values into the fields and button, and on a 128 pass also installs hints, watchers,
 * callbacks and the toolbar's icon and title. onClick routes submit and back taps to the view
 * model.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import com.quadevo.voxa.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BindingAdapters;
import app.profile.password.ChangePasswordViewModel;
import app.ui.CallbackListener;
import app.ui.binding.ToolbarBindingBase;
import app.ui.fragment.BaseViewModel;
import app.ui.callback.ClickHandler;
import app.util.DrawableUtils;
import listeners.CheckedChangeListener;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.shared.base.BaseEditText;

public final class SignUpFormBinding extends FormBinding2 implements ClickHandler {

    /**
     * The toolbar include is a child of slot 0, and its binding is kept in slot 4 of the six
     * entries.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Puts the requirements list in slot 5, so it is mapped although no expression refers to it.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Made once in the constructor and handed to the toolbar only when bit 128 drives the setup
     * pass.
     */
    public final CallbackListener backCallback;
    public final CallbackListener submitCallback;
    /**
     * The setup pass gives this watcher to the first field and secondTextWatcher to the second
     * field.
     */
    public final CheckedChangeListener firstTextWatcher;
    public final CheckedChangeListener secondTextWatcher;

    /**
     * Bits are 1 toolbar, 2 current input, 4 submit-enabled, 8 secondErrorCount, 16 new input, 32
     * errors, 64 view model and 128 setup, always touched under synchronized(this).
     */
    public long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(6);
        String[] includedLayoutNames = {"layout_toolbar"};
        sIncludes.setIncludes(0, includedLayoutNames, new int[]{4}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.requirements_list, 5);
    }

    public SignUpFormBinding(View root) {
        // Maps six slots from a root that has already been inflated.
        this(root, mapBindings(null, root, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped from the layout; slot 0 is the root.
    private SignUpFormBinding(View root, Object[] bindings) {
        // Slot 1 is the first field, 2 the second field, 3 the submit button, 4 the toolbar
        // binding and 5 the list.
        super(null, root, (MaterialButton) bindings[3], (BaseEditText) bindings[1], (BaseEditText) bindings[2], (RecyclerView) bindings[5], (ToolbarBindingBase) bindings[4]);
        // The watchers must exist before invalidateAll() triggers the setup pass that attaches them.
        firstTextWatcher = new CheckedChangeListener(24, this);
        secondTextWatcher = new CheckedChangeListener(21, this);
        // invalidateAll() at the end of the constructor replaces this with 128.
        mDirtyFlags = -1L;
        // Removes the tags these views carried for mapping.
        submitButton.setTag(null);
        firstField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        secondField.setTag(null);
        // Makes the toolbar a contained binding, so its rebinds go through this binding.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(root);
        // Submit carries 2 and back carries 1, the indexes handled in onClick.
        submitCallback = new CallbackListener(2, 1, this);
        backCallback = new CallbackListener(1, 1, this);
        invalidateAll();
    }

    // 1 = toolbar back, 2 = submit
    @Override
    public final void onClick(int index) {
        // Unknown indexes fall through silently, and a null view model makes either tap do
        // nothing.
        if (index != 1) {
            if (index == 2) {
                ChangePasswordViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.submit();
                }
            }
        } else {
            BaseViewModel vm = this.viewModel;
            if (vm != null) {
                vm.navigateBack();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and zeroing the mask together under the lock means a change during this pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean viewModelIsSubmitEnableIsSubmi = false;
        MutableLiveData<Integer> viewModelErrors = null;
        Integer viewModelErrorsValue = null;
        Integer viewModelSecondErrorCount = null;
        MutableLiveData<String> viewModelCurrentPasswordInput = null;
        MutableLiveData<Integer> viewModelSecondErrorCount1 = null;
        MutableLiveData<String> viewModelNewPasswordInput = null;
        LiveData<Boolean> viewModelIsSubmitEnable = null;
        Boolean viewModelIsSubmitEnableValue = null;
        ChangePasswordViewModel viewModel = this.viewModel;
        // 254 includes every bit but 1, so a change of the toolbar binding alone reads nothing
        // from the view model.
        if ((dirtyFlags & 254L) != 0L) {
            // 194 is 128|64|2, so this block runs when the current input emits, when a new view
            // model is set, or on full invalidation. The blocks below repeat the pattern for bits
            // 4, 8, 16 and 32.
            if ((dirtyFlags & 194L) != 0L) {
                if (viewModel != null) {
                    viewModelCurrentPasswordInput = viewModel.currentPasswordInput;
                }
                // Re-points observer field 1 at this LiveData, or removes it when the view model
                // is null.
                updateLiveDataRegistration(1, viewModelCurrentPasswordInput);
                if (viewModelCurrentPasswordInput != null) {
                    String CurrentPasswordInput = viewModelCurrentPasswordInput.getValue();
                }
            }
            if ((dirtyFlags & 196L) != 0L) {
                if (viewModel != null) {
                    viewModelIsSubmitEnable = viewModel.isSubmitEnable;
                }
                updateLiveDataRegistration(2, viewModelIsSubmitEnable);
                if (viewModelIsSubmitEnable != null) {
                    viewModelIsSubmitEnableValue = viewModelIsSubmitEnable.getValue();
                }
                // A null flag becomes false, so the button is disabled until the LiveData holds
                // true.
                viewModelIsSubmitEnableIsSubmi = ViewDataBinding.safeUnbox(viewModelIsSubmitEnableValue);
            }
            if ((dirtyFlags & 200L) != 0L) {
                if (viewModel != null) {
                    viewModelSecondErrorCount1 = viewModel.secondErrorCount;
                }
                // Field 3 tracks secondErrorCount, which feeds the second field's counter.
                updateLiveDataRegistration(3, viewModelSecondErrorCount1);
                if (viewModelSecondErrorCount1 != null) {
                    viewModelSecondErrorCount = viewModelSecondErrorCount1.getValue();
                }
            }
            if ((dirtyFlags & 208L) != 0L) {
                if (viewModel != null) {
                    viewModelNewPasswordInput = viewModel.newPasswordInput;
                }
                updateLiveDataRegistration(4, viewModelNewPasswordInput);
                if (viewModelNewPasswordInput != null) {
                    String NewPasswordInput = viewModelNewPasswordInput.getValue();
                }
            }
            if ((dirtyFlags & 224L) != 0L) {
                if (viewModel != null) {
                    viewModelErrors = viewModel.errors;
                }
                // Field 5 tracks errors, which feeds the first field's counter.
                updateLiveDataRegistration(5, viewModelErrors);
                if (viewModelErrors != null) {
                    viewModelErrorsValue = viewModelErrors.getValue();
                }
            }
        }
        // For example, when newPasswordInput emits, the mask is 16, so 16 & 196 is zero and the
        // button is left alone. Only the 208 blocks run, re-reading that LiveData and updating the
        // second field.
        if ((dirtyFlags & 196L) != 0L) {
            this.submitButton.setEnabled(viewModelIsSubmitEnableIsSubmi);
        }
        // This is one-time setup, reached only when bit 128 is set by invalidateAll().
        if ((dirtyFlags & 128L) != 0L) {
            // The submit callback later reaches onClick with index 2.
            BindingAdapters.setOnClick(this.submitButton, this.submitCallback);
            this.firstField.setHint (this.firstField.getResources().getString(R.string.change_password_current_hint));
            BindingAdapters.setImeOptions(this.firstField, 5);
            BindingAdapters.setInputType(this.firstField, 129);
            BindingAdapters.setTextDefaults(this.firstField);
            BindingAdapters.setTextWatcher(this.firstField, this.firstTextWatcher);
            this.secondField.setHint (this.secondField.getResources().getString(R.string.change_password_new_hint));
            BindingAdapters.setImeOptions(this.secondField, 6);
            BindingAdapters.setInputType(this.secondField, 129);
            BindingAdapters.setTextDefaults(this.secondField);
            BindingAdapters.setTextWatcher(this.secondField, this.secondTextWatcher);
            this.toolbarBinding.setLeftIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back));
            this.toolbarBinding.setLeftClickListener(this.backCallback);
            this.toolbarBinding.setTitle(getRoot().getResources().getString(R.string.change_password_title));
        }
        // errors (bit 32) drives the first field's counter, and secondErrorCount (bit 8) drives
        // the second field's.
        if ((dirtyFlags & 224L) != 0L) {
            BindingAdapters.setCounter(this.firstField, viewModelErrorsValue);
        }
        if ((dirtyFlags & 194L) != 0L) {
            // The LiveData itself, not its value, is passed to setTextValue; it is null without a
            // view model.
            BindingAdapters.setTextValue(this.firstField, viewModelCurrentPasswordInput);
        }
        if ((dirtyFlags & 200L) != 0L) {
            BindingAdapters.setCounter(this.secondField, viewModelSecondErrorCount);
        }
        if ((dirtyFlags & 208L) != 0L) {
            BindingAdapters.setTextValue(this.secondField, viewModelNewPasswordInput);
        }
        // Flushes the toolbar setters queued by the setup block in this same pass.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work alone is enough to report true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwriting drops earlier bits, but 128 alone passes the outer 254 test and every
            // inner mask, so everything is recomputed.
            mDirtyFlags = 128L;
        }
        // The toolbar is invalidated too, so the next pass rewrites all of it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int state) {
        // Ids 1 to 5 are the LiveData registered in executeBindings, and id 0 is the included
        // toolbar binding.
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarBinding((ToolbarBindingBase) obj, state);
            }
            case 1: {
                return onChangeViewModelCurrentPasswordInput((MutableLiveData) obj, state);
            }
            case 2: {
                return onChangeViewModelIsSubmitEnable((LiveData) obj, state);
            }
            case 3: {
                return onChangeViewModelSecondErrorCount((LiveData) obj, state);
            }
            case 4: {
                return onChangeViewModelNewPasswordInput((MutableLiveData) obj, state);
            }
            case 5: {
                return onChangeViewModelErrors((LiveData) obj, state);
            }
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ToolbarBindingBase ToolbarBindingBase, int fieldId) {
        // Bit 1 appears in no mask in executeBindings, so this only leads to a pass that flushes
        // the toolbar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPasswordInput(MutableLiveData<String> ViewModelCurrentPasswordInput, int fieldId) {
        // This and the handlers below set their bit only for property id 0 and return true so a
        // rebind is scheduled; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSubmitEnable(LiveData<Boolean> ViewModelIsSubmitEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondErrorCount(LiveData<Integer> ViewModelSecondErrorCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNewPasswordInput(MutableLiveData<String> ViewModelNewPasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrors(LiveData<Integer> ViewModelErrors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not a ChangePasswordViewModel fails this cast with ClassCastException.
        this.viewModel = (ChangePasswordViewModel)variable;
        synchronized( this ) {
            // Bit 64 sits in all five LiveData masks, so the next pass re-registers every observed
            // field on the new view model.
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner ownerHolder) {
        super.setLifecycleOwner(ownerHolder);
        // The toolbar shares this owner, so its LiveData observers follow the same lifecycle.
        toolbarBinding.setLifecycleOwner(ownerHolder);
    }
}
