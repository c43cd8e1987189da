/*
 * Exposes one Boolean configuration value as a shared ConfigSupplier: get() reads H4_2.L, casts it
 * through G4_2 to J4_2, and returns its field a's a() as a Boolean.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.G4_2;
import com.google.android.gms.internal.measurement.H4_2;
import com.google.android.gms.internal.measurement.J4_2;

public final class BooleanConfigSupplierD implements ConfigSupplier {
    public static final BooleanConfigSupplierD INSTANCE = new BooleanConfigSupplierD();
    @Override public final Object get() {
        return (Boolean) ((J4_2) (G4_2) H4_2.L.get()).a.a();
    }
}
