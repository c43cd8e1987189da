/*
 * Binds a SortOptionItem to a sort option row. The item's checked flag shows or hides both the
 * icon and the divider, and its SortOption supplies a left drawable resource and a title formatted
 * against the view's Context. setVariable stores the item and schedules a rebind. executeBindings
 * does all view work when bit 1 (item set) or bit 2 (invalidateAll) is pending. Nothing is
 * observed, so changes inside an item need a new setVariable or invalidateAll.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.network.PriceFormat;
import app.util.BindingAdapters;

import com.quadevo.voxa.data.models.SortOption;
import com.quadevo.voxa.data.models.SortOptionItem;

public final class SortOptionItemBinding extends SortOptionBinding {
    /**
     * Starts at 0, and the constructor requests no rebind, so a new instance binds nothing until
     * setVariable or invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored; a non-null value of another type throws ClassCastException.
        this.item = (SortOptionItem) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Number number;
        PriceFormat priceFormat;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SortOptionItem sortOptionItem = this.item;
        // Stays false when no item is set, which hides both the icon and the divider.
        boolean checked = false;
        if ((dirtyFlags & 3) != 0) {
            SortOption sortOption = null;
            if (sortOptionItem != null) {
                checked = sortOptionItem.getChecked();
                sortOption = sortOptionItem.getSortOption();
            }
            if (sortOption != null) {
                number = sortOption.getDrawable();
                priceFormat = sortOption.getTitle();
            } else {
                priceFormat = null;
                number = null;
            }
        } else {
            priceFormat = null;
            number = null;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setVisible(this.iconView, checked);
            TextView textView = this.titleView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "<this>");
            // A null drawable id leaves the current compound drawable in place; otherwise the
            // resource becomes the title's left drawable at its intrinsic size.
            if (number != null) {
                int intValue = number.intValue();
                Context context = textView.getContext();
                textView.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(context, intValue), null, null, null);
            }
            TextView textView3 = this.titleView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView3, "<this>");
            // The title needs a non-null item and sort option whenever bit 1 or 2 is set;
            // otherwise priceFormat is null and this check throws.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priceFormat, "stringResource");
            Context context2 = textView3.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            textView3.setText(priceFormat.format(context2));
            BindingAdapters.setVisible(this.dividerView, checked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SortOptionItemBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, View dividerView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, iconView, titleView, dividerView, rootLayout);
    }
}
