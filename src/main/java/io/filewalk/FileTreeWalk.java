/*
 * Lazy sequence describing a walk of the file tree from a start file in a given direction. Each
 * iterator call creates a new FileWalkIterator, so every iteration lists the tree afresh.
 */
package io.filewalk;

import app.sequence.LazySequence;
import app.util.Intrinsics;

import java.io.File;
import java.util.Iterator;

public final class FileTreeWalk implements LazySequence {

    public final File start;
    public final WalkDirection direction;
    public final int maxDepth;

    public FileTreeWalk(File start, WalkDirection direction) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(direction, "direction");
        this.start = start;
        this.direction = direction;
        // Depth is fixed at Integer.MAX_VALUE, so in practice the depth check never stops the walk
        // from going deeper.
        this.maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public final Iterator iterator() {
        return (Iterator) (new FileWalkIterator(this));
    }
}
