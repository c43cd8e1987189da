/*
 * Copies text edited in a form back into view model LiveData when two-way binding reports a
 * change. The kind chosen at construction picks both the source field and the target LiveData.
 * Each onChange reads the field's current text and stores it only when both the view model and its
 * LiveData are present; otherwise the edit is dropped without error.
 */
package app.ui.binding2;

import authemail.AuthByEmailViewModel;
import myprofile.sections.PasswordRequirementsViewModel;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Two-way binding listener that writes an edited field's text back into the view model:
 * kind 0 for the name field (the e-mail input), any other kind for the email field (the password
 * input).
 */
public final class FormTextWatcher implements InverseBindingListener {
    /**
     * Kind is fixed per instance, so a binding needs one watcher for each field it writes back.
     */
    public FormTextWatcher(ProfileFormBinding binding, int i) {
        this.kind = i;
        this.binding = binding;
    }
    public final int kind;
    public final ProfileFormBinding binding;

    @Override
    public final void onChange() {

        switch(kind) {
            case 0: {
                ProfileFormBinding binding = this.binding;
                String callbackArg00 = binding.nameField.getEtText();
                AuthByEmailViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> liveData = viewModel.email;
                    if (liveData != null) {
                        // setValue is LiveData's main-thread setter, so onChange must be called on
                        // the main thread.
                        liveData.setValue(callbackArg00);
                    }
                }
                return;
            }
            // Any kind other than 0, for example 1 or 5, lands here and copies emailField text
            // into passwordInput.
            default: {
                ProfileFormBinding binding = this.binding;
                String callbackArg00 = binding.emailField.getEtText();
                PasswordRequirementsViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> liveData = viewModel.passwordInput;
                    if (liveData != null) {
                        liveData.setValue(callbackArg00);
                    }
                }
                return;
            }
        }
    }
}
