package app.ui.binding2;

import android.view.View;

import androidx.databinding.j_2;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.password.ChangePasswordViewModel;
import app.ui.binding.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.shared.base.BaseEditText;

/**
 * Shared base of SignInFormBinding and SignUpFormBinding: two text fields, a submit button, a list
 * and an included toolbar, all bound to ChangePasswordViewModel.
 */
public abstract class FormBinding2 extends j_2 {

    public final MaterialButton submitButton;

    public final BaseEditText firstField;

    public final BaseEditText secondField;

    public final RecyclerView listView;

    public final ToolbarBinding toolbarBinding;

    public ChangePasswordViewModel viewModel;

    public FormBinding2(Object bindingComponent, View root, MaterialButton submitButton, BaseEditText firstField, BaseEditText secondField, RecyclerView listView, ToolbarBinding toolbarBinding) {
        // 6 matches the local field ids 0 to 5 that both subclasses handle in u0.
        super(root, 6, bindingComponent);
        this.submitButton = submitButton;
        this.firstField = firstField;
        this.secondField = secondField;
        this.listView = listView;
        this.toolbarBinding = toolbarBinding;
    }
}
