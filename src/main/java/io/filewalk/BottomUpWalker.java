/*
 * Directory node for a bottom-up walk. It lists the directory on its first call, hands out each
 * child once, then returns the directory itself, and returns null after that.
 */
package io.filewalk;

import app.util.Intrinsics;

import java.io.File;

public final class BottomUpWalker extends DirectoryNode {

    public File[] children;
    public final FileWalkIterator walker;
    public int childIndex;
    public boolean rootVisited;
    /**
     * Set when listFiles returns null, so the listing is not tried again and the walk yields only
     * the directory itself.
     */
    public boolean listingFailed;

    public BottomUpWalker(FileWalkIterator walker, File rootDir) {
        super(rootDir);
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        this.walker = walker;
    }

    // Children first, the directory itself last.
    @Override
    public final File nextFile() {
        if (!listingFailed && children == null) {
            this.children = root.listFiles();

            if (children == null) {
                listingFailed = true;
            }
        }

        if (children != null) {
            int index = childIndex;
            File[] files = children;
            Intrinsics.checkNotNull(files);
            // For a directory with children a and b, successive calls return a, b, the directory
            // itself, then null.
            if (index < files.length) {
                files = children;
                Intrinsics.checkNotNull(files);
                index = childIndex;
                childIndex = index + 1;
                return files[index];
            }
        }

        if (!rootVisited) {
            rootVisited = true;
            return root;
        } else {
            return null;
        }
    }
}
