/*
 * Directory node for a top-down walk. It returns the directory first, lists it on the second call,
 * and then hands out each child in listFiles order. It returns null after the last child, or at
 * once if the listing fails or is empty.
 */
package io.filewalk;

import app.util.Intrinsics;

import java.io.File;

public final class TopDownWalker extends DirectoryNode {

    public File[] children;

    public final FileWalkIterator walker;

    public int childIndex;

    public boolean rootVisited;

    public TopDownWalker(FileWalkIterator walker, File rootDir) {
        super(rootDir);
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        this.walker = walker;
    }

    // The directory itself first, then its children.
    @Override
    public final File nextFile() {
        if (!rootVisited) {
            rootVisited = true;
            return root;
        } else {
            int index;
            if (children != null) {
                index = childIndex;
                File[] files = children;
                Intrinsics.checkNotNull(files);
                // All children have been handed out.
                if (index >= files.length) {
                    return null;
                }
            }

            if (children == null) {
                children = root.listFiles();

                if (children == null) {
                    // A failed listing leaves children null and ends this node.
                    return null;
                }

                index = children.length;
                if (index == 0) {
                    // An empty directory ends right after the directory itself is returned.
                    return null;
                }
            }

            File[] files = children;
            Intrinsics.checkNotNull(files);
            index = childIndex;
            childIndex = index + 1;
            // For a directory with children a and b, successive calls return the directory, a, b,
            // then null.
            return files[index];
        }
    }
}
