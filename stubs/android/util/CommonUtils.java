/*
 * Stands for kotlin.jvm.internal.Intrinsics (the Kotlin runtime's parameter null check), under the
 * shortened name that app/ui3's window-callback wrapper and dismiss listener call; the member
 * called hands on to the library's.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

public final class CommonUtils {
    private CommonUtils() {}

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
