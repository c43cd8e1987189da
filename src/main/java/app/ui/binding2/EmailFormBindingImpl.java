/*
 * Binds the e-mail form to a ForgotPasswordViewModel. LiveData for the e-mail text, the
 * submit-enabled flag and an error value flow into the views, typed text flows back, and clicks on
 * the submit button and the toolbar come through onClick. Each change sets a bit in mDirtyFlags
 * and requestRebind schedules executeBindings. That method snapshots and clears the bits, then
 * updates only the views whose bits are set. The included toolbar binding is invalidated, checked
 * and executed alongside this one.
 */
package app.ui.binding2;

import app.ui.CallbackListener;
import forgotpassword.ForgotPasswordViewModel;
import email.SubmitEmailAction;
import app.util.DrawableUtils;
import app.ui.callback.ClickHandler;
import androidx.databinding.InverseBindingListener;
import app.ui.binding.ToolbarBindingBase;
import app.util.BindingAdapters;
import app.ui.fragment.BaseViewModel;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.R;
import com.quadevo.voxa.shared.base.BaseEditText;

public final class EmailFormBindingImpl extends EmailFormBinding implements ClickHandler {

  /**
   * Describes the toolbar layout included under root slot 0, which mapBindings places in binding
   * slot 3.
   */
  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {3}, new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email_form_background, 4);
  }
  public final InverseBindingListener emailFieldandroidTextAttrChanged;
  public final CallbackListener submitCallback;
  public final CallbackListener focusCallback;
  /**
   * Bits: 0x1 e-mail, 0x2 toolbar, 0x4 submit-enabled, 0x8 e-mail error, 0x10 view model, 0x20
   * full rebind including static attributes. The field starts at -1, with all bits set, until the
   * constructor's invalidateAll replaces it with 0x20.
   */
  public long mDirtyFlags = -1L;

  /**
   * Passes the owner on to the included toolbar so its LiveData observation follows the same
   * lifecycle.
   */
  @Override
public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
  super.setLifecycleOwner(owner);
  toolbar.setLifecycleOwner(owner);
}

  /**
   * Accepts any variable id, and the value must be a ForgotPasswordViewModel or null since it is
   * cast. It then marks bit 0x10, notifies property 23, schedules a rebind and always returns
   * true.
   */
  @Override
public final boolean setVariable(int variableId, Object variable) {
  this.mViewModel = (ForgotPasswordViewModel) variable;
  synchronized(this) {
    mDirtyFlags |= 0x10L;
  }
  notifyPropertyChanged(23);
  requestRebind();
  return true;
}

  public EmailFormBindingImpl(View root) {
    // Five slots are mapped: 0 the root, 1 the e-mail field, 2 the submit button, 3 the included
    // toolbar and 4 the background text view.
    this(root, mapBindings(null, root, 5, sIncludes, sViewsWithIds));
  }

  private EmailFormBindingImpl(View root, Object[] bindings) {
    super(null, root
        , (BaseEditText) bindings[1]
        , (MaterialButton) bindings[2]
        , (ToolbarBindingBase) bindings[3]
        );
    TextView emailFormBackground = (TextView) bindings[4];
    // Tags on the mapped views are cleared once they are bound, and setRootTag links the root view
    // back to this binding.
    this.emailField.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.submitButton.setTag(null);
    // registers this binding as the container of the included toolbar
    androidx.databinding.ViewDataBinding toolbarBinding = this.toolbar;
    if (toolbarBinding != null) {
      setContainedBinding(toolbarBinding);
    }
    setRootTag(root);
    // listeners
    // two-way binding of the e-mail field: the text typed goes back into the view model's email
    this.emailFieldandroidTextAttrChanged = () -> {
      if (mViewModel != null) {
        mViewModel.email.setValue(this.emailField.getEtText());
      }
    };
    // Both listeners carry this binding, and their first arguments, 2 and 1, are the two source
    // ids that onClick handles.
    this.submitCallback = new CallbackListener(2, 1, this);
    this.focusCallback = new CallbackListener(1, 1, this);
    invalidateAll();
  }

  @Override
public final void invalidateAll() {
  synchronized(this) {
    // This assigns rather than ORs, leaving only the full-rebind bit. Every mask in
    // executeBindings includes 0x20, so all views refresh.
    mDirtyFlags = 0x20L;
  }
  this.toolbar.invalidateAll();
  requestRebind();
}

  @Override
public final boolean hasPendingBindings() {
  synchronized(this) {
    if (mDirtyFlags != 0) {
      return true;
    }
  }
  // Pending work in the included toolbar also counts, so the host still rebinds when only the
  // toolbar is dirty.
  if (this.toolbar.hasPendingBindings()) {
      return true;
  }
  return false;
}

  /**
   * Local field ids match the updateLiveDataRegistration slots: 0 e-mail, 2 submit-enabled, 3
   * e-mail error, and 1 is the toolbar. Only a fieldId of 0 marks a bit; any other returns false.
   */
  @Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarBindingBase) object, fieldId);
      case 2 :
        return onChangeViewModelSubmitEnabled((androidx.lifecycle.LiveData) object, fieldId);
      case 3 :
        return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData ViewModelEmail, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.LiveData ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData ViewModelEmailError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Source 1 navigates back and source 2 validates the e-mail. A null e-mail becomes the empty
   * string, which fails the pattern, so the error value is set and nothing is submitted. A valid
   * address clears the error first, then runs SubmitEmailAction through runWithLoading with false.
   * Any other id, or a null view model, does nothing.
   */
  @Override
public final void onClick(int sourceId)  {
    if (sourceId != 1) {
      if (sourceId == 2) {
        ForgotPasswordViewModel viewModel = mViewModel;
        if (viewModel != null) {
          String email = (String) viewModel.email.getValue();
          if (email == null) {
            email = "";
          }
          // only a valid address is submitted; otherwise the error message is shown
          boolean matches = Patterns.EMAIL_ADDRESS.matcher(email).matches();
          androidx.lifecycle.MutableLiveData emailError = viewModel.emailError;
          if (!matches) {
            emailError.setValue(2132017232);
          } else {
            emailError.setValue(null);
            viewModel.runWithLoading(false, new SubmitEmailAction(viewModel, email));
          }
        }
      }
    } else {
      BaseViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.navigateBack();
      }
    }
  }
  @Override
  public final void executeBindings() {
    // The bits are copied and cleared under the lock, so a change that arrives while the bindings
    // run sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ForgotPasswordViewModel viewModel = mViewModel;
    boolean currentViewModelSubmitEnabledDPojoSafeUnbox = false;
    java.lang.Integer currentViewModelEmailError = null;
    androidx.lifecycle.MutableLiveData ViewModelEmail;

    // 0x3d covers every bit except 0x2, so toolbar-only changes skip the view-model reads.
    if ((dirtyFlags & 0x3dL) != 0) {
        // 0x31 means e-mail, view model or full rebind. Re-registering slot 0 moves observation to
        // the current view model's LiveData, or drops it when the view model is null.
        if ((dirtyFlags & 0x31L) != 0) {
          if (viewModel != null) {
            ViewModelEmail = viewModel.email;
          } else {
            ViewModelEmail = null;
          }
          updateLiveDataRegistration(0, ViewModelEmail);
          if (ViewModelEmail != null) {
            String currentViewModelEmail = (String) ViewModelEmail.getValue();
          }
        } else {
          ViewModelEmail = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
          androidx.lifecycle.LiveData ViewModelSubmitEnabled;
          if (viewModel != null) {
            ViewModelSubmitEnabled = viewModel.submitEnabled;
          } else {
            ViewModelSubmitEnabled = null;
          }
          updateLiveDataRegistration(2, ViewModelSubmitEnabled);
          // safeUnbox turns a missing value into false, so the button stays disabled until
          // submitEnabled holds true.
          currentViewModelSubmitEnabledDPojoSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSubmitEnabled != null ? (Boolean) ViewModelSubmitEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
          androidx.lifecycle.MutableLiveData ViewModelEmailError;
          if (viewModel != null) {
            ViewModelEmailError = viewModel.emailError;
          } else {
            ViewModelEmailError = null;
          }
          updateLiveDataRegistration(3, ViewModelEmailError);
          if (ViewModelEmailError != null) {
            currentViewModelEmailError = (Integer) ViewModelEmailError.getValue();
          }
        }
    } else {
      ViewModelEmail = null;
    }
    // The error value, which may be null, goes to setCounter whenever the error, the view model or
    // a full rebind is flagged.
    if ((dirtyFlags & 0x38L) != 0) {
      BindingAdapters.setCounter(this.emailField, currentViewModelEmailError);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // static attributes, bound once after invalidation
      String hintId = this.emailField.getResources().getString(R.string.email_hint);
      this.emailField.setHint(hintId);
      BindingAdapters.setImeOptions(this.emailField, 5);
      BindingAdapters.setInputType(this.emailField, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      // The text watcher is attached only during a full rebind and feeds the two-way listener
      // built in the constructor.
      BindingAdapters.setTextWatcher(this.emailField, emailFieldandroidTextAttrChanged);
      BindingAdapters.setOnClick(this.submitButton, this.submitCallback);
      Drawable backIcon = DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_back);
      toolbar.setLeftIcon(backIcon);
      toolbar.setLeftClickListener(this.focusCallback);
      String toolbarTitle = getRoot().getResources().getString(R.string.email_toolbar_title);
      toolbar.setTitle(toolbarTitle);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The LiveData itself, which may be null, is handed to the adapter rather than its current
      // value.
      BindingAdapters.setTextValue(this.emailField, ViewModelEmail);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.submitButton.setEnabled(currentViewModelSubmitEnabledDPojoSafeUnbox);
    }
  // Runs the included toolbar's pending bindings on every pass, whatever bits were set here.
  executeBindingsOn(toolbar);
  }
}
