/*
 * Abstract binding base for an option row with an icon, a radio group and a title, bound to a
 * BaseLifecycleViewModel stored in viewModel.
 */
package app.ui.binding;

import android.view.View;
import androidx.lifecycle.LiveData;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.options.BaseLifecycleViewModel;

public abstract class RadioOptionBinding extends ViewDataBinding {
    public BaseLifecycleViewModel viewModel;
    public final ImageView iconView;
    public final RadioGroup optionGroup;
    public final TextView titleView;

    public RadioOptionBinding(Object _bindingComponent, View _root, ImageView iconView, RadioGroup optionGroup, TextView titleView) {
        // One observed-field slot, which subclasses fill with the model's titleRes LiveData.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.optionGroup = optionGroup;
        this.titleView = titleView;
    }
}
