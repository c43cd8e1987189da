/*
 * Value pairing a root file with the list of path segments beneath it. Equality compares both
 * fields, the hash is the segments' hash plus 31 times the root's hash, and the string form shows
 * the root then the segments.
 */
package io.filewalk;

import app.util.Intrinsics;

import java.io.File;
import java.util.List;

public final class FilePathComponents {

    public final File root;
    public final List segments;

    public FilePathComponents(List segments, File root) {
        // Only root is null-checked, yet hashCode also dereferences segments.
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }

        if (!(another instanceof FilePathComponents)) {
            return false;
        }
        FilePathComponents other = (FilePathComponents) another;

        return Intrinsics.areEqual(root, other.root)
                && Intrinsics.areEqual(segments, other.segments);
    }

    @Override
    public final int hashCode() {
        int segmentHash = segments.hashCode();
        return segmentHash + root.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "FilePathComponents(root=" + root + ", segments=" + segments + ')';
    }
}
