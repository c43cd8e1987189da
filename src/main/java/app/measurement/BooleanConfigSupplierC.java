/*
 * Exposes one Boolean configuration value as a shared ConfigSupplier: get() reads T4_2.L, casts it
 * through S4_2 to V4_2, and returns its field b's a() as a Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.S4_2;
import com.google.android.gms.internal.measurement.T4_2;
import com.google.android.gms.internal.measurement.V4_2;

public final class BooleanConfigSupplierC implements ConfigSupplier {
    public static final BooleanConfigSupplierC INSTANCE = new BooleanConfigSupplierC();
    @Override public final Object get() {
        return (Boolean) ((V4_2) (S4_2) T4_2.L.get()).b.a();
    }
}
