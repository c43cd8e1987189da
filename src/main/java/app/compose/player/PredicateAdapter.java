/*
 * Lets a Function1 that returns a Boolean serve as a java.util.function.Predicate.
 */
package app.compose.player;

import java.util.function.Predicate;
import app.closures.MultiCaseLambda;
import app.util.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 function;

    public PredicateAdapter(MultiCaseLambda function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object t) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
		// The function must return a Boolean: any other result fails the cast with
		// ClassCastException, and a null fails on unboxing.
		return ((Boolean) function.invoke(t)).booleanValue();
    }
}
