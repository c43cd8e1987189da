/*
 * Evaluates a two-argument numeric comparison: both values are converted to numbers, and the
 * operator code picks the relation, with NaN operands or failed conversion giving false instead of
 * an error.
 */
package app.analytics2;

import eval.EvalContext;
import values.ValueOps;

public abstract class ComparisonFunction extends BuiltinBase {
    @Override
    public final Value evaluate(EvalContext context, Value... valueArr) {
        reflect.TextBinder.checkArgument(valueArr.length == 2);
        try {
            double left;
            left = ValueOps.toNumber(valueArr[0]);
            double right = ValueOps.toNumber(valueArr[1]);
            // Any NaN makes every operator false, so NaN compared with 1 under code 2 yields
            // false.
            if (Double.isNaN(left) || Double.isNaN(right)) {
                return new BooleanValue(false);
            }
            // Only codes 0 to 2 are matched; any other code, such as 3 or 7, gets strict
            // less-than.
            switch (((NumberComparison) this).operator) {
                case 0:
                    return new BooleanValue(left >= right);
                case 1:
                    return new BooleanValue(left > right);
                case 2:
                    return new BooleanValue(left <= right);
                default:
                    return new BooleanValue(left < right);
            }
        } catch (IllegalArgumentException e) {
            // A conversion failure is reported as false rather than propagated.
            return new BooleanValue(false);
        }
    }
}
