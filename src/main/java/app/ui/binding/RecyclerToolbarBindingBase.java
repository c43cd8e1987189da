/*
 * Base binding that pairs a RecyclerView with an included toolbar binding and a
 * NotificationSettingsViewModel slot, and registers one observable field with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationSettingsViewModel;

public abstract class RecyclerToolbarBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public NotificationSettingsViewModel data;
    public final ToolbarBindingBase toolbarLayout;

    public RecyclerToolbarBindingBase(Object obj, View view, RecyclerView recyclerView, ToolbarBindingBase toolbarBinding) {
        // There is one observable field, which the subclass uses to watch the included toolbar.
        super(obj, view, 1);
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarBinding;
    }
}
