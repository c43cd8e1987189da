/*
 * Holds final references to a form layout's views, each passed in once by a concrete subclass's
 * constructor, plus a view model slot that is not set here; it binds no values itself.
 */
package app.ui.binding2;

import app.ui.binding.ToolbarBindingBase;
import authemail.AuthByEmailViewModel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadevo.voxa.shared.base.BaseEditText;

/** Base binding for a form with two text fields, a switch, a list and an included toolbar. */
public abstract class FormBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    /** The e-mail input. */
    public final BaseEditText nameField;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final SwitchCompat enableSwitch;
    /** The password input. */
    public final BaseEditText emailField;
    public final RecyclerView itemList;
    public final ToolbarBindingBase toolbarView;
    /**
     * Not final and not assigned by the constructor, so it stays null until a subclass or caller
     * sets it, and readers must allow for that.
     */
    public AuthByEmailViewModel viewModel;

    public FormBinding(Object bindingComponent, View root, MaterialButton actionButton, BaseEditText nameField, TextView titleText, LinearLayout contentLayout, SwitchCompat enableSwitch, BaseEditText emailField, RecyclerView itemList, ToolbarBindingBase toolbarView) {
        // The 7 is the number of local observable slots reserved in the base data-binding class,
        // so any LiveData a subclass registers must use a slot index from 0 to 6.
        super(bindingComponent, root, 7);
        this.actionButton = actionButton;
        this.nameField = nameField;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.enableSwitch = enableSwitch;
        this.emailField = emailField;
        this.itemList = itemList;
        this.toolbarView = toolbarView;
    }
}
