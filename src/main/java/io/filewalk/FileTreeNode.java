/*
 * Base for the nodes on the walk stack: each wraps a root file and yields one file per nextFile
 * call, then null once it is exhausted.
 */
package io.filewalk;

import app.util.Intrinsics;

import java.io.File;

public abstract class FileTreeNode {

    public final File root;

    public FileTreeNode(File root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
    }

    public abstract File nextFile();
}
