/*
 * Base binding that holds a chip view and an untyped sort option, which subclasses cast and bind.
 */
package app.ui.binding2;

import android.view.View;

public abstract class ChipBinding extends androidx.databinding.ViewDataBinding {
    public Object sortOption;
    public final View chip;

    public ChipBinding(View view, View view2, Object obj) {
        super(obj, view, 0);
        this.chip = view2;
    }
}
