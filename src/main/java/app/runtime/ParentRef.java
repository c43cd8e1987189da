package app.runtime;

import widget.ParentCallback;

/**
 * Holds the {@link ParentHost} this {@link ParentCallback} belongs to.
 */
public final class ParentRef implements ParentCallback {
    /**
     * Fixed at construction and never reassigned.
     */
    public final ParentHost parent;

    public ParentRef(ParentHost parent) {
        this.parent = parent;
    }
}
