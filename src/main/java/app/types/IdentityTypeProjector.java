/*
 * Singleton TypeProjector whose project returns its argument cast to A_2, unchanged; any other
 * class fails with ClassCastException.
 */
package app.types;

import od.A_2;

public final class IdentityTypeProjector extends TypeProjector {
    public static final IdentityTypeProjector INSTANCE = new IdentityTypeProjector();

    @Override
    public final A_2 project(rd.e_2 type) {
        hb.d_2.G(type, "type");
        return (A_2) type;
    }
}
