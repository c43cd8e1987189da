/*
 * A BinaryVersion for metadata, with version 1.0.7 held as currentVersion.
 */
package app.metadata2;

import app.util.Intrinsics;

import java.util.Arrays;

import metadata.BinaryVersion;

public final class MetadataVersion extends BinaryVersion {

    public static final MetadataVersion currentVersion = new MetadataVersion(1, 0, 7);

    static {
        // An empty version is built here but not kept.
        new MetadataVersion();
    }

    public MetadataVersion(int... numbers) {
        // The numbers are copied, so later changes to the caller's array don't reach the version;
        // a null array fails at numbers.length, before the check below.
        super(Arrays.copyOf(numbers, numbers.length));
        Intrinsics.checkNotNullParameter(numbers, "numbers");
    }

}
