/*
 * Overrides x of od.c_2 with a three-step pass over the given value: typeChecker's I, then
 * typeApproximator's h with INVARIANT variance, then typeChecker's f0. state goes only to
 * hb.d_2.G.
 */
package app.types;

import od.A_2;
import od.E_2;
import od.X_2;
import od.j0_2;
import od.o0_2;

public final class TypeArgumentRefiner extends od.c_2 {

    public final TypeRefinerContext typeChecker;
    public final j0_2 typeApproximator;

    public TypeArgumentRefiner(TypeRefinerContext checker, j0_2 approximator) {
        this.typeChecker = checker;
        this.typeApproximator = approximator;
    }

    @Override
    public final rd.f_2 x(X_2 state, rd.e_2 type) {
        hb.d_2.G(state, "state");
        hb.d_2.G(type, "type");
        rd.j_2 ctx = typeChecker;
        A_2 argumentType = (A_2) ctx.I(type);
        o0_2 variance = o0_2.INVARIANT;
        // Variance is fixed at INVARIANT for every call, whatever the value's use.
        E_2 result = ctx.f0(typeApproximator.h(argumentType, variance));
        hb.d_2.D(result);
        return result;
    }
}
