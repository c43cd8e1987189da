/*
 * Exposes one Boolean configuration value as a shared ConfigSupplier: get() reads B4_2.L, casts it
 * through A4_2 to D4_2, and returns its field a's a() as a Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.A4_2;
import com.google.android.gms.internal.measurement.B4_2;
import com.google.android.gms.internal.measurement.D4_2;

public final class BooleanConfigSupplierB implements ConfigSupplier {
    public static final BooleanConfigSupplierB INSTANCE = new BooleanConfigSupplierB();
    @Override public final Object get() {
        return (Boolean) ((D4_2) (A4_2) B4_2.L.get()).a.a();
    }
}
