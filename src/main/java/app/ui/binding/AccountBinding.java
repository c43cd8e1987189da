/*
 * Declares the typed view references for a screen bound to a SubscriptionDetailsViewModel, plus
 * that view model. AccountBindingImpl fills the references from the mapped views and does the
 * binding work. The constructor passes 5 to ViewDataBinding as the count of observable local
 * fields, which matches the five localFieldId cases in AccountBindingImpl.onFieldChange. viewModel
 * stays null until setVariable stores it.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.myaccount.SubscriptionDetailsViewModel;

public abstract class AccountBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final ButtonRecyclerBinding paymentDetails;
    public final RecyclerView recyclerView;
    public final DualButtonBinding subscriptionDetails;
    public final MaterialButton cancelButton;
    public final MaterialButton changeButton;
    public final ToolbarBindingBase toolbar;
    public SubscriptionDetailsViewModel viewModel;

    public AccountBinding(Object bindingComponent, View view, RecyclerView recyclerView, MaterialButton cancelButton, MaterialButton changeButton, ComposeView composeView, ButtonRecyclerBinding paymentDetails, DualButtonBinding subscriptionDetails, ToolbarBindingBase toolbar) {
        super(bindingComponent, view, 5);
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.changeButton = changeButton;
        this.composeView = composeView;
        this.paymentDetails = paymentDetails;
        this.subscriptionDetails = subscriptionDetails;
        this.toolbar = toolbar;
    }
}
