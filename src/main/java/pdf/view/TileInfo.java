/*
 * A mutable record of one tile's grid position, size, bounds, priority and state flags, with no
 * behaviour.
 */
package pdf.view;

import android.graphics.RectF;

public final class TileInfo {
    public int column;
    public float height;
    public int priority;
    public int row;
    public boolean selected;
    public boolean rendered;
    public boolean visible;
    public RectF bounds;
    public float width;
}
