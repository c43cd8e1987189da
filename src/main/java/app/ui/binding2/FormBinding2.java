/*
 * Abstract base for a form binding with a submit button, two text fields, a list and an included
 * toolbar binding, all driven by a ChangePasswordViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.password.ChangePasswordViewModel;
import app.ui.binding.ToolbarBindingBase;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.shared.base.BaseEditText;

public abstract class FormBinding2 extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final BaseEditText firstField;

    public final BaseEditText secondField;

    public final RecyclerView listView;

    public final ToolbarBindingBase toolbarBinding;

    public ChangePasswordViewModel viewModel;

    public FormBinding2(Object bindingComponent, View root, MaterialButton submitButton, BaseEditText firstField, BaseEditText secondField, RecyclerView listView, ToolbarBindingBase toolbarBinding) {
        // Reserves six observed local fields, matching ids 0 to 5 that the implementations handle
        // in onFieldChange.
        super(bindingComponent, root, 6);
        this.submitButton = submitButton;
        this.firstField = firstField;
        this.secondField = secondField;
        this.listView = listView;
        this.toolbarBinding = toolbarBinding;
    }
}
