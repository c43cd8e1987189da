/*
 * Stands for kotlin.LazyKt (the Kotlin standard library's lazy), under the shortened name that
 * DownloadComponents and app.factory.LazyDefaultValue call; the members called hand on to the
 * library's.
 */
package app.dispatch;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class BindingAdapters {
    private BindingAdapters() {}

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    public static <T> Lazy<T> lazyOf(T value) {
        return LazyKt.lazyOf(value);
    }
}
