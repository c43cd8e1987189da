/*
 * Each instance serves one text field of a ProfileFormBinding2. When onChange is called, it copies
 * that field's current text into a MutableLiveData of the owner's view model.
 */
package app.ui.binding2;

import authemail.AuthByEmailViewModel;
import myprofile.sections.PasswordRequirementsViewModel;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Writes text typed in the owner's fields back to its view model. Source 0 copies nameField (the
 * e-mail input) into email; any other id copies emailField (the password input) into passwordInput.
 */
public final class TextChangeListener implements InverseBindingListener
{
    /**
     * Fixed at construction; only 0 is tested, and every other value takes the default branch.
     */
    public final int mSourceId;
    public final ProfileFormBinding2 mOwner;
    
    public TextChangeListener(final ProfileFormBinding2 mOwner, final int mSourceId) {
        this.mSourceId = mSourceId;
        this.mOwner = mOwner;
    }
    
    @Override
    public final void onChange() {
        switch (this.mSourceId) {
            default: {
                final String text = this.mOwner.emailField.getEtText();
                final PasswordRequirementsViewModel viewModel = this.mOwner.viewModel;
                if (viewModel != null) {
                    final MutableLiveData<String> password = viewModel.passwordInput;
                    if (password != null) {
                        password.setValue(text);
                        return;
                    }
                    break;
                }
                break;
            }
            case 0: {
                final String text = this.mOwner.nameField.getEtText();
                final AuthByEmailViewModel viewModel2 = this.mOwner.viewModel;
                if (viewModel2 != null) {
                    final MutableLiveData<String> email = viewModel2.email;
                    if (email != null) {
                        email.setValue(text);
                        return;
                    }
                    break;
                }
                break;
            }
        }
    }
}
