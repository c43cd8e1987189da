/*
 * Shared ConfigSupplier that returns the Long from u3_2.L, cast through x3_2 to w3_2, taken from
 * its field v's a().
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;

public final class LongConfigSupplierB implements ConfigSupplier {
    public static final LongConfigSupplierB INSTANCE = new LongConfigSupplierB();
    @Override public final Object get() {
        return (Long) ((w3_2) (x3_2) u3_2.L.get()).v.a();
    }
}
