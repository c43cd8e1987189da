/*
 * Abstract binding base that holds an action button, an empty-state text and a list, plus the
 * SubscriptionDetailsViewModel that subclasses bind through setUiState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.myaccount.SubscriptionDetailsViewModel;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView emptyText;
    public final RecyclerView listView;
    /**
     * Written by setUiState implementations and read when bindings execute.
     */
    public SubscriptionDetailsViewModel uiState;

    public abstract void setUiState(SubscriptionDetailsViewModel uiState);

    public ButtonRecyclerBinding(Object _bindingComponent, View _root, MaterialButton actionButton, TextView emptyText, RecyclerView recyclerView) {
        // Reserves one observed-field slot, which subclasses use for the LiveData they register at
        // index 0.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.listView = recyclerView;
    }
}
