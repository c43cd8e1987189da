/*
 * Abstract binding base for a sort option row, with an icon, a title, a divider and the root
 * layout, bound to a SortOptionItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.data.models.SortOptionItem;

public abstract class SortOptionBinding extends ViewDataBinding {
    /**
     * Set through setVariable in the subclass and read by executeBindings.
     */
    public SortOptionItem item;
    public final ImageView iconView;
    public final View dividerView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public SortOptionBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, View dividerView, ConstraintLayout rootLayout) {
        // No observed-field slots; changes arrive only by setting item again.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
    }
}
