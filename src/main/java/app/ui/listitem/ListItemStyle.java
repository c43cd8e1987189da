/*
 * Marker interface for list items that adds nothing to ItemStyle.
 */
package app.ui.listitem;

import app.ui.base.ItemStyle;

public interface ListItemStyle extends ItemStyle {
}
