/*
 * Shared ConfigSupplier that reads q4_2.L, casts it through t4_2 to s4_2, and returns its field
 * e's a() as a String.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t4_2;

public final class StringConfigSupplier implements ConfigSupplier {
    public static final StringConfigSupplier INSTANCE = new StringConfigSupplier();
    @Override public final Object get() {
        return (String) ((s4_2) (t4_2) q4_2.L.get()).e.a();
    }
}
