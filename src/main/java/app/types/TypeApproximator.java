/*
 * Rebuilds a type value by running approximateCapturedType over its parts. approximateType unwraps
 * the input and handles an E_2 directly, or an od.u_2 one bound at a time. It then reattaches any
 * enhancement after passing it through an ApproximateTypeReference bound to this instance.
 * approximateCapturedType is static and changes only values whose constructor is a bd.c_2, or a
 * z_2 with y0() true; others come back as given.
 */
package app.types;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.NoWhenBranchMatchedException;

import od.A_2;
import od.E_2;
import od.S_2;
import od.Y_2;
import od.d0_2;
import od.l0_2;
import od.n0_2;
import od.o0_2;
import od.z_2;

import app.compose.player.b0_2;

public abstract class TypeApproximator {

    public final n0_2 approximateType(rd.e_2 type) {
        hb.d_2.G(type, "type");
        // Inputs that are not A_2 throw IllegalArgumentException before any work is done.
        if (!(type instanceof A_2)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        n0_2 unwrapped = ((A_2) type).A0();
        n0_2 result;
        if (unwrapped instanceof E_2) {
            result = approximateCapturedType((E_2) unwrapped);
        } else {
            if (!(unwrapped instanceof od.u_2)) {
                throw new NoWhenBranchMatchedException();
            }
            od.u_2 flexibleType = (od.u_2) unwrapped;
            E_2 lowerBound = flexibleType.L;
            E_2 newLowerBound = approximateCapturedType(lowerBound);
            E_2 upperBound = flexibleType.M;
            E_2 newUpperBound = approximateCapturedType(upperBound);
            // Reference comparison: if neither bound changed, the original unwrapped value is
            // reused and od.f_2.f is not called.
            result = newLowerBound == lowerBound && newUpperBound == upperBound
                    ? unwrapped
                    : od.f_2.f(newLowerBound, newUpperBound);
        }
        // An enhancement from od.c_2.e is approximated through this transform only when one
        // exists; otherwise null is passed to od.c_2.A.
        ApproximateTypeReference transform = new ApproximateTypeReference(1, this);
        A_2 enhancement = od.c_2.e(unwrapped);
        return od.c_2.A(result, enhancement != null ? (A_2) transform.invoke(enhancement) : null);
    }

    public static E_2 approximateCapturedType(E_2 type) {
        Y_2 constructor = type.x0();
        z_2 refinedType = null;
        n0_2 lowerBoundedType = null;
        if (constructor instanceof bd.c_2) {
            bd.c_2 cc = (bd.c_2) constructor;
            d0_2 projection = cc.a;
            // Only an IN_VARIANCE projection contributes a lowerBoundedType; any other variance
            // leaves it null.
            if (projection.a() != o0_2.IN_VARIANCE) {
                projection = null;
            }
            if (projection != null) {
                A_2 lowerBoundType = projection.getType();
                if (lowerBoundType != null) {
                    lowerBoundedType = lowerBoundType.A0();
                }
            }
            // cc.b is built once and stored on the constructor, so later calls on the same
            // constructor reuse it. Its element list comes from A0() of each item of cc.h().
            if (cc.b == null) {
                Iterable iterable = (Iterable) cc.h();
                ArrayList types = new ArrayList<>(nc.a_2.i1(iterable, 10));
                for (A_2 item : (Iterable<A_2>) iterable) {
                    types.add(item.A0());
                }
                d0_2 projection2 = cc.a;
                hb.d_2.G(projection2, "projection");
                SuspendUseCase refType = new SuspendUseCase(projection2, new b0_2(types, 2), null, null, 8);
                cc.b = refType;
            }
            SuspendUseCase lowerBound = cc.b;
            hb.d_2.D(lowerBound);
            S_2 attributes = type.w0();
            boolean isMarked = type.y0();
            return new CapturedSimpleType(1, lowerBound, lowerBoundedType, attributes, isMarked, 32);
        }
        if (constructor instanceof z_2 && type.y0()) {
            z_2 intersectionType = (z_2) constructor;
            Iterable iterable = intersectionType.b;
            ArrayList types = new ArrayList<>(nc.a_2.i1(iterable, 10));
            boolean notEmpty = false;
            for (A_2 item : (Iterable<A_2>) iterable) {
                types.add(hb.f_2.o0(item));
                notEmpty = true;
            }
            // With no items, no new z_2 is built and intersectionType's own b() is returned.
            if (notEmpty) {
                A_2 supertype = intersectionType.a;
                n0_2 approximatedSupertype = supertype != null ? l0_2.g(supertype, true) : lowerBoundedType;
                types.isEmpty();
                // The LinkedHashSet drops duplicate items while keeping their first-seen order.
                LinkedHashSet newSet = new LinkedHashSet<>(types);
                newSet.hashCode();
                refinedType = new z_2(newSet);
                refinedType.a = approximatedSupertype;
            }
            type = (refinedType != null ? refinedType : intersectionType).b();
        }
        return type;
    }
}
