package listeners;

import androidx.databinding.InverseBindingListener;

import app.profile.password.ChangePasswordViewModel;
import app.ui.binding2.FormBinding2;

/**
 * The two-way binding of fr_change_password's fields (what the data-binding compiler generates as
 * a field's text-changed InverseBindingListener): the text typed in a field goes back into the view
 * model. The source id tells the field: 23 and 24 the first field (the current password), 20 and
 * 21 the second (the new password); the two layout variants (SignInFormBinding,
 * SignUpFormBinding) each have their pair.
 */
public final class CheckedChangeListener implements InverseBindingListener {
    public final int sourceId;
    public final FormBinding2 owner;

    public CheckedChangeListener(int sourceId, FormBinding2 owner) {
        this.sourceId = sourceId;
        this.owner = owner;
    }

    @Override
    public void onChange() {
        ChangePasswordViewModel viewModel = owner.viewModel;
        // With no view model the typed text is dropped.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 23:
            case 24:
                viewModel.currentPasswordInput.setValue(owner.firstField.getEtText());
                break;
            case 20:
            case 21:
                viewModel.newPasswordInput.setValue(owner.secondField.getEtText());
                break;
        }
    }
}
