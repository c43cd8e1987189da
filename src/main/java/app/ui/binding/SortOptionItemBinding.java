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

/**
 * Sort option row. Every view depends only on item, so one mask covers them all.
 */
public final class SortOptionItemBinding extends SortOptionBinding {
    /**
     * Starts at 0, and no constructor here calls r0. Nothing is pending until A0 sets bit 1 or r0
     * sets bit 2.
     */
    public long mDirtyFlags;

    @Override
    public boolean A0(int variableId, Object variable) {
        this.item = (SortOptionItem) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        U(23);
        w0();
        return true;
    }

    @Override
    public final void m0() {
        long dirtyFlags;
        Number number;
        PriceFormat priceFormat;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SortOptionItem sortOptionItem = this.item;
        boolean checked = false;
        // Mask 3 means item replaced (1) or full rebind (2). A null item or null sortOption leaves
        // checked false and both values null.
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
            // The icon and divider both follow checked.
            BindingAdapters.setVisible(this.iconView, checked);
            TextView textView = this.titleView;
            hb.d_2.G(textView, "<this>");
            // The start drawable changes only when the option has one. Otherwise the drawable
            // already on the view stays.
            if (number != null) {
                int intValue = number.intValue();
                Context context = textView.getContext();
                Object threadLocal = b1.h_2.a;
                textView.setCompoundDrawablesWithIntrinsicBounds(b1.c_2.b(context, intValue), null, null, null);
            }
            TextView textView3 = this.titleView;
            hb.d_2.G(textView3, "<this>");
            hb.d_2.G(priceFormat, "stringResource");
            Context context2 = textView3.getContext();
            hb.d_2.F(context2, "getContext(...)");
            // The title is resolved against the view's own context on every pass.
            textView3.setText(priceFormat.resolve(context2));
            BindingAdapters.setVisible(this.dividerView, checked);
        }
    }

    @Override
    public boolean q0() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void r0() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        w0();
    }

    @Override
    public boolean u0(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so changes inside item are not tracked.
        return false;
    }

    public SortOptionItemBinding(Object _bindingComponent, View _root, ImageView iconView, TextView titleView, View dividerView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, iconView, titleView, dividerView, rootLayout);
    }
}
