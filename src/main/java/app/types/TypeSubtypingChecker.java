/*
 * Compares two A_2 values through od.f_2. Each call builds a fresh state from a_2.g0 with the
 * fixed typeApproximator and typeProjector that the constructor sets. isEqualTo passes false as
 * the first flag to od.f_2.e, and isSubtypeOf passes true to od.f_2.j. Both unwrap their arguments
 * with A0() first.
 */
package app.types;

import od.A_2;
import od.X_2;

import i2.a_2;

public final class TypeSubtypingChecker implements RefinerScope {

    public final TypeProjector typeProjector;
    public final TypeApproximator typeApproximator;
    public final ad.m_2 cache;

    public TypeSubtypingChecker() {
        this.typeProjector = IdentityTypeProjector.INSTANCE;
        this.typeApproximator = DefaultTypeApproximator.INSTANCE;
        this.cache = new ad.m_2(ad.m_2.e);
    }

    public final boolean isEqualTo(A_2 first, A_2 second) {
        hb.d_2.G(first, "a");
        hb.d_2.G(second, "b");
        return od.f_2.e(a_2.g0(false, false, null, typeApproximator, typeProjector, 6), first.A0(), second.A0());
    }

    public final boolean isSubtypeOf(A_2 subtype, A_2 kotlinType) {
        hb.d_2.G(subtype, "subtype");
        hb.d_2.G(kotlinType, "supertype");
        X_2 state = a_2.g0(true, false, null, typeApproximator, typeProjector, 6);
        return od.f_2.j(od.f_2.a, state, subtype.A0(), kotlinType.A0());
    }
}
