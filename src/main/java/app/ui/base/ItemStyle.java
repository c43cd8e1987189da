package app.ui.base;

/** A list item style's type (ListItemStyle extends it; no member is called on it). */
public interface ItemStyle {
}
