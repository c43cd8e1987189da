/*
 * Binds a SortOption to a chip's text. setVariable stores the option and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings clears the mask under the lock, and when either bit
 * was pending it formats the option's title with the chip's context and sets it as the chip text.
 * The constructor sets no bits, so nothing is bound until a variable is set or everything is
 * invalidated.
 */
package app.ui.binding2;

import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.quadevo.voxa.data.models.SortOption;

import app.network.PriceFormat;
import kotlin.jvm.internal.Intrinsics;

public final class SortChipBinding extends ChipBinding {
    /**
     * Bit 1 is the option replaced and bit 2 is full invalidation.
     */
    public long dirtyFlags;

    public SortChipBinding(View view, View view2, Object obj) {
        super(view, view2, obj);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        this.sortOption = (SortOption) obj;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j2;
        PriceFormat priceFormat;
        synchronized(this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SortOption sortOption = (SortOption) this.sortOption;
        // Mask 3 matches either bit, so both a new option and an invalidation reread the title.
        if ((j2 & 3) != 0 && sortOption != null) {
            priceFormat = sortOption.getTitle();
        } else {
            priceFormat = null;
        }
        if ((j2 & 3) != 0) {
            // The chip view must be a Chip for this cast to succeed.
            Chip chip = (Chip) this.chip;
            Intrinsics.checkNotNullParameter(chip, "<this>");
            // The title must be non-null when a bit is pending, so the option has to be set before
            // bindings run.
            Intrinsics.checkNotNullParameter(priceFormat, "stringResource");
            Context context = chip.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            chip.setText(priceFormat.format(context));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i4) {
        return false;
    }
}
