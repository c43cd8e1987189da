package app.ui.binding2;

import app.util.BindingAdapters;
import edit.EditViewModel;
import myprofile.sections.PasswordRequirementsViewModel;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

/**
 * Writes text typed in the owner's fields back to its view model. Source 0 copies nameField into
 * name; any other id copies emailField into email.
 */
public final class TextChangeListener implements InverseBindingListener
{
    public final int mSourceId;
    public final ProfileFormVariantBinding mOwner;
    
    public TextChangeListener(final ProfileFormVariantBinding mOwner, final int mSourceId) {
        this.mSourceId = mSourceId;
        this.mOwner = mOwner;
    }
    
    @Override
    public final void onChange() {
        switch (this.mSourceId) {
            default: {
                final String text = BindingAdapters.getText(this.mOwner.emailField);
                final PasswordRequirementsViewModel viewModel = this.mOwner.viewModel;
                // With no view model or a null target field, the typed text is dropped and nothing
                // is stored.
                if (viewModel != null) {
                    final MutableLiveData email = viewModel.email;
                    if (email != null) {
                        email.j(text);
                        return;
                    }
                    break;
                }
                break;
            }
            case 0: {
                final String text = BindingAdapters.getText(this.mOwner.nameField);
                final EditViewModel viewModel2 = this.mOwner.viewModel;
                if (viewModel2 != null) {
                    final MutableLiveData name = viewModel2.name;
                    if (name != null) {
                        name.j(text);
                        return;
                    }
                    break;
                }
                break;
            }
        }
    }
}
