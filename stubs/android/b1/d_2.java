/*
 * Stands for androidx.core.content.ContextCompat under its shortened name (b1.d_2.b:
 * getSystemService); the member called hands on to the library's.
 */
package b1;

import android.content.Context;

public final class d_2 {
    private d_2() {}

    public static <T> T b(Context context, Class<T> serviceClass) {
        return androidx.core.content.ContextCompat.getSystemService(context, serviceClass);
    }
}
