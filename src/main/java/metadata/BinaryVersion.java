/*
 * Holds a version made of int components, exposing the first three as major, minor and patch and
 * any remainder as extra, and compares versions component by component. A missing leading
 * component reads as -1. equals and hashCode use those four fields, and equals also requires the
 * same concrete subclass, while toString prints the raw numbers.
 */
package metadata;

import app.collections.Args;
import app.collections.CollectionUtils;
import app.collections.EmptyList;
import collections.ReadOnlyIntArray;
import app.collections.SubList;

import app.util.CodeUtils;
import app.util.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class BinaryVersion {
    public final int[] numbers;
    public final int major;

    public final int minor;

    public final int patch;

    public final List<Integer> extra;

    public BinaryVersion(int... iArr) {
        List list;
        Intrinsics.checkNotNullParameter(iArr, "numbers");
        this.numbers = iArr;
        Integer num = (Integer) Args.getOrNull(iArr, 0);
        this.major = num == null ? -1 : num.intValue();
        Integer num2 = (Integer) Args.getOrNull(iArr, 1);
        this.minor = num2 == null ? -1 : num2.intValue();
        Integer num3 = (Integer) Args.getOrNull(iArr, 2);
        this.patch = num3 == null ? -1 : num3.intValue();
        // Components after the third go to extra, and arrays over 1024 entries are rejected, e.g.
        // length 1025 throws IllegalArgumentException.
        if (iArr.length > 3) {
            if (iArr.length <= 1024) {
                list = CollectionUtils.toList(new SubList(new ReadOnlyIntArray(iArr), 3, iArr.length));
            } else {
                throw new IllegalArgumentException(CodeUtils.appendAndBuild(new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "),
                        iArr.length, '.'));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        this.extra = list;
    }

    /**
     * Compares major, then minor, then patch, and the first that differs decides; e.g. 1.4.0 is at
     * least 1.3.9, while 1.4.2 is not at least 1.4.3. Extra components are ignored.
     */
    public final boolean isAtLeast(int i, int i2, int i3) {
        if (this.major > i) {
            return true;
        }
        if (this.major < i) {
            return false;
        }
        if (this.minor > i2) {
            return true;
        }
        if (this.minor < i2) {
            return false;
        }
        if (this.patch < i3) {
            return false;
        }
        return true;
    }

    public final boolean isCompatibleWith(BinaryVersion binaryVersion) {
        Intrinsics.checkNotNullParameter(binaryVersion, "ourVersion");
        int i = this.major;
        // With major 0, both sides must have major 0 and the same minor. Otherwise the majors must
        // match and this minor must not exceed ours, e.g. 1.4 against ours 1.5 is compatible while
        // 1.6 is not.
        if (i == 0) {
            return binaryVersion.major == 0 && this.minor == binaryVersion.minor;
        }
        if (i == binaryVersion.major && this.minor <= binaryVersion.minor) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && Intrinsics.areEqual(getClass(), obj.getClass())) {
            BinaryVersion binaryVersion = (BinaryVersion) obj;
            return this.major == binaryVersion.major && this.minor == binaryVersion.minor && this.patch == binaryVersion.patch && Intrinsics.areEqual(this.extra, binaryVersion.extra);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.major;
        // (i * 31) + i equals i * 32, so each step multiplies by 32; e.g. 1.2.3 gives 34 after
        // minor and 1091 after patch, before extra's hash is added.
        int i2 = (i * 31) + i + this.minor;
        int i3 = (i2 * 31) + i2 + this.patch;
        return (i3 * 31) + i3 + this.extra.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = new ArrayList();
        for (int i : this.numbers) {
            // Output stops at the first -1, e.g. numbers {1, -1, 3} print as "1", and an empty
            // array prints "unknown".
            if (i == -1) {
                break;
            }
            arrayList.add(Integer.valueOf(i));
        }
        if (arrayList.isEmpty()) {
            return "unknown";
        }
        return CollectionUtils.joinToString(arrayList, ".", null, null, null, 62);
    }
}
