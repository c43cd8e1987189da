/*
 * Item style that supplies the generic layout item's layout resource and its default margin
 * dimension to ItemStyleBase, which receives the context.
 */
package app.ui.listitem;

import android.content.Context;

import app.ui.base.ItemStyleBase;

import com.quadevo.voxa.R;

public final class LayoutItemStyle extends ItemStyleBase {
  @Override
  public int getItemDefaultMarginResId() {
    return R.dimen.default_layout_item_margin;
  }

  @Override
  public int getItemLayoutResId() {
    return R.layout.generic_layout_item;
  }

  public LayoutItemStyle(Context context) {
    super(context);
  }
}
