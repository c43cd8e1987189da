/*
 * Stands for kotlin.jvm.internal.Intrinsics (the Kotlin runtime's null checks), under the
 * shortened name that DownloadComponents calls; the one member called hands on to the library's.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimeChecks {
    private RuntimeChecks() {}

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
