/*
 * Marker interface for list items that adds nothing to ItemCallbacks.
 */
package app.ui.listitem;

import app.ui.base.ItemCallbacks;

public interface ListItemCallbacks extends ItemCallbacks {
}
