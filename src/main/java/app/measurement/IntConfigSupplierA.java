/*
 * Shared ConfigSupplier that reads a Long from u3_2.L's field i and narrows it to an int.
 * Out-of-range values wrap, so 4294967297L returns 1.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;

public final class IntConfigSupplierA implements ConfigSupplier {
    public static final IntConfigSupplierA INSTANCE = new IntConfigSupplierA();
    @Override public final Object get() {
        return (int) ((Long) ((w3_2) (x3_2) u3_2.L.get()).i.a()).longValue();
    }
}
