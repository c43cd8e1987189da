/*
 * Stands for kotlin.jvm.internal.Intrinsics under the shortened name the first commit's Java calls
 * it by (hb.d_2.G: checkNotNullParameter); the member called hands on to the library's.
 */
package hb;

public final class d_2 {
    private d_2() {}

    public static void G(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
