/*
 * Abstract binding base for a layout with two included setting-row bindings, a title and subtitle,
 * two Material buttons and a ComposeView, bound to a SubscriptionDetailsState that subclasses
 * receive through setDialogState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.myaccount.SubscriptionDetailsState;

public abstract class DualButtonBinding extends ViewDataBinding {
    public final ComposeView composeView;
    /**
     * The side rows are child bindings of included layouts, not plain views.
     */
    public final SettingRowBindingBase leftButton;
    public final MaterialButton primaryButton;
    public final SettingRowBindingBase rightButton;
    public final MaterialButton secondaryButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public SubscriptionDetailsState uiState;

    public abstract void setDialogState(SubscriptionDetailsState subscriptionDetailsState);

    public DualButtonBinding(Object _bindingComponent, View _root, SettingRowBindingBase leftButton, SettingRowBindingBase rightButton, TextView titleText, TextView subtitleText, MaterialButton primaryButton, MaterialButton secondaryButton, ComposeView composeView) {
        // Reserves two observed-field slots for subclasses to register changing values.
        super(_bindingComponent, _root, 2);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.composeView = composeView;
    }
}
