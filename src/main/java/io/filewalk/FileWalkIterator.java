/*
 * Walks a file tree with a stack of nodes. The top node supplies the next file, an exhausted node
 * is popped, and a child directory gets its own walker pushed instead of being emitted by its
 * parent. The start file decides the first node: a directory walker, a single-file node, or an
 * immediate Done when the start is neither a directory nor a file.
 */
package io.filewalk;

import app.collections.AbstractIterator;
import app.collections.State;
import app.util.Intrinsics;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;

public final class FileWalkIterator extends AbstractIterator {

    public final FileTreeWalk options;

    /**
     * The top of the stack is the deepest directory being walked.
     */
    public final ArrayDeque stack = new ArrayDeque();

    public FileWalkIterator(FileTreeWalk options) {
        super();
        this.options = options;
        if (this.options.start.isDirectory()) {
            stack.push(this.createWalker(options.start));
        } else if (options.start.isFile()) {
            File rootFile = options.start;
            Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            stack.push(new SingleFileNode(rootFile));
        } else {
            state = State.Done;
        }
    }

    @Override
    public final void computeNext() {
        File file;

        while (true) {
            ArrayDeque nodes = stack;
            FileTreeNode node = (FileTreeNode) nodes.peek();
            if (node == null) {
                file = null;
                break;
            }

            file = node.nextFile();
            if (file == null) {
                nodes.pop();
                continue;
            }

            // A file is emitted when it is the node's own root, when it is not a directory, or
            // when the stack has reached maxDepth.
            if (Intrinsics.areEqual(file, node.root)
                    || !file.isDirectory()
                    || nodes.size() >= options.maxDepth) {
                break;
            }
            // The new walker emits this directory itself, first in a top-down walk and last in a
            // bottom-up one, so the loop goes on without emitting it here.
            nodes.push(this.createWalker(file));
        }

        if (file != null) {
            nextValue = file;
            state = State.Ready;
        } else {
            // An empty stack ends the iteration.
            state = State.Done;
        }
    }

    public final DirectoryNode createWalker(File file) {
        // Ordinal 0 selects the top-down walker and 1 the bottom-up walker.
        switch (options.direction.ordinal()) {
            case 0:
                return new TopDownWalker(this, file);
            case 1:
                return new BottomUpWalker(this, file);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
