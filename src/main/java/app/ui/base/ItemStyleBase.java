package app.ui.base;

import android.content.Context;

/**
 * A list item's style: the resources its rows are built from, given by each style (written from
 * its subclass LayoutItemStyle, the members it overrides and its constructor).
 */
public abstract class ItemStyleBase {
    public ItemStyleBase(Context context) {
    }

    /** The dimension resource of an item's default margin. */
    public abstract int getItemDefaultMarginResId();

    /** The layout resource of one item's row. */
    public abstract int getItemLayoutResId();
}
