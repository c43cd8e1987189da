/*
 * Builds two int lookup tables in a static initializer, each sized to
 * OrdinalTable.values(5).length, and leaves every slot that is not written at 0. Each write is
 * wrapped in a NoSuchFieldError catch. A table shorter than five slots throws
 * ArrayIndexOutOfBoundsException at slot 4 during class initialization.
 */
package app.measurement;

import animation.OrdinalTable;

public abstract class ServiceStateIndexMaps {
    public static final int[] indexMapAlt;
    public static final int[] indexMap;
    static {
        // indexMapAlt holds each index's own value at slots 1 to 4 and 0 at slot 0.
        indexMapAlt = new int[OrdinalTable.values(5).length];
        try {
            indexMapAlt[1] = 1;
        } catch (NoSuchFieldError unused) {  }
        try {
            indexMapAlt[2] = 2;
        } catch (NoSuchFieldError unused) {  }
        try {
            indexMapAlt[3] = 3;
        } catch (NoSuchFieldError unused) {  }
        try {
            indexMapAlt[4] = 4;
        } catch (NoSuchFieldError unused1) {  }
        // indexMap sends slot 0 to 1, 1 to 2, 4 to 3 and 3 to 4, with slot 2 left at 0; for
        // example indexMap[4] is 3.
        indexMap = new int[OrdinalTable.values(5).length];
        try {
            indexMap[1 - 1] = 1;
        } catch (NoSuchFieldError unused) {  }
        try {
            indexMap[2 - 1] = 2;
        } catch (NoSuchFieldError unused) {  }
        try {
            indexMap[5 - 1] = 3;
        } catch (NoSuchFieldError unused) {  }
        try {
            indexMap[2 + 1] = 4;
        } catch (NoSuchFieldError e) {  }
    }
}
