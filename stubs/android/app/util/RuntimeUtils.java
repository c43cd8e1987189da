/*
 * Stands for kotlin.jvm.internal.Intrinsics' parameter null check, under the name that the first
 * commit's ConsumerAdapter calls it by; the member called hands on to the library's.
 */
package app.util;

public final class RuntimeUtils {
    private RuntimeUtils() {}

    public static void checkNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
