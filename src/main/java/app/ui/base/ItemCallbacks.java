package app.ui.base;

/** A list item's callbacks' type (ListItemCallbacks extends it; no member is called on it). */
public interface ItemCallbacks {
}
