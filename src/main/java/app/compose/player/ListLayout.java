package app.compose.player;

/**
 * How a list of items is laid out: AsGridLayout or AsListLayout, which implement it (no member is
 * called on it).
 */
public interface ListLayout {
}
