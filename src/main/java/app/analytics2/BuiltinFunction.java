/*
 * Runs one built-in operation on interpreter values, chosen by the integer opcode fixed when the
 * object is built. invoke switches on that opcode. Opcodes 19 to 28 are comparisons, equality
 * tests, numeric negation and logical not, built from the helpers in compile. Opcodes 0 to 18 work
 * on a ListValue passed first and often call a ReferenceWrapper's function with the EvalContext.
 * Some of these change the list's elements array in place and return the list or a count, while
 * others build a new ListValue. Any other opcode takes the default branch, which needs two
 * arguments and returns the first.
 */
package app.analytics2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import coerce.compile;
import reflect.TextBinder;
import scope.EvalContext;
import support.ValueOps;

/**
 * Instances hold no state besides the opcode, so one instance can serve every call for its
 * operation. Arguments come in through invoke's varargs, and list operations reach into
 * ListValue.elements directly.
 */
public final class BuiltinFunction extends app.analytics2.BuiltinBase {

    // Selects which built-in operation invoke performs
    public final int opcode;

    public BuiltinFunction(int opcode) {
        this.opcode = opcode;
    }

    /**
     * Each case checks its argument count and types with TextBinder.checkArgument, and some also
     * call checkState, before doing any work. A call with the wrong arity or a non-list first
     * argument therefore fails in those checks before any list is read or changed.
     */
    @Override
    public final app.analytics2.Value invoke(EvalContext context, app.analytics2.Value... paramArrayOfValue) {
        switch (opcode) {
            // Used by every opcode not listed below, including negative ones and any above 28: it
            // needs exactly two arguments and returns the first unchanged.
            default:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return paramArrayOfValue[0];
            // Returns the negation of compile.looseEquals with the arguments passed in reverse
            // order (second, first), whereas opcode 19 passes them as (first, second).
            case 28:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return new app.analytics2.BooleanValue(
                        Boolean.valueOf(!compile.looseEquals(paramArrayOfValue[1], paramArrayOfValue[0]))
                );
            // Returns the negation of compile.isTruthy, so the result is always a BooleanValue
            // whatever the operand's type.
            case 27:
                TextBinder.checkArgument(paramArrayOfValue.length == 1);
                return new app.analytics2.BooleanValue(
                        Boolean.valueOf(!compile.isTruthy(paramArrayOfValue[0]))
                );
            // Converts the operand with compile.toNumber and negates the double, so a value that
            // converts to NaN gives NaN.
            case 26:
                TextBinder.checkArgument(paramArrayOfValue.length == 1);
                return new app.analytics2.NumberValue(Double.valueOf(-compile.toNumber(paramArrayOfValue[0])));
            // Mirrors opcode 21 with the operands swapped: the result is true only when the values
            // can be compared and compile.lessThan(second, first) is false.
            case 25: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                app.analytics2.Value localValue1 = paramArrayOfValue[0];
                // Null, list and reference operands are first turned into StringValues, so two
                // lists, for example, are compared through their string forms.
                if (((localValue1 instanceof app.analytics2.NullValue)) || ((localValue1 instanceof ListValue)) || ((localValue1 instanceof ReferenceWrapper))) {
                    localValue1 = new StringValue(compile.toStringValue(localValue1));
                }
                app.analytics2.Value localValue2 = paramArrayOfValue[1];
                if (((localValue2 instanceof app.analytics2.NullValue)) || ((localValue2 instanceof ListValue)) || ((localValue2 instanceof ReferenceWrapper))) {
                    localValue2 = new StringValue(compile.toStringValue(localValue2));
                }
                boolean j = false;
                // Only two strings or two numeric values are compared; anything else yields false
                if ((((localValue1 instanceof app.analytics2.StringValue)) && ((localValue2 instanceof app.analytics2.StringValue)))
                        || ((!Double.isNaN(compile.toNumber(localValue1))) && (!Double.isNaN(compile.toNumber(localValue2))))) {
                    // Any case that fails the guard keeps j false, so this is not simply the
                    // negation of opcode 20. Opcode 20 returns lessThan(second, first) for every
                    // input.
                    j = !compile.lessThan(localValue2, localValue1);
                }
                return new BooleanValue(Boolean.valueOf(j));
            }
            // Passes the operands to compile.lessThan in their given order, with no conversion to
            // strings first.
            case 24:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return new BooleanValue(Boolean.valueOf(compile.lessThan(paramArrayOfValue[0], paramArrayOfValue[1])));
            // Negation of opcode 22, again calling compile.strictEquals with (second, first).
            case 23:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return new BooleanValue(Boolean.valueOf(!compile.strictEquals(paramArrayOfValue[1], paramArrayOfValue[0])));
            case 22:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return new BooleanValue(Boolean.valueOf(compile.strictEquals(paramArrayOfValue[1], paramArrayOfValue[0])));
            // Same steps as opcode 25, except the final lessThan call takes (first, second), and
            // its result is negated when the guard holds.
            case 21: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                app.analytics2.Value localValue5 = paramArrayOfValue[0];
                if ((localValue5 instanceof app.analytics2.NullValue)  || (localValue5 instanceof ListValue)  || (localValue5 instanceof ReferenceWrapper)) {
                    localValue5 = new StringValue(compile.toStringValue(localValue5));
                }
                Value localValue6 = paramArrayOfValue[1];
                if (localValue6 instanceof NullValue  || (localValue6 instanceof ListValue)  || (localValue6 instanceof ReferenceWrapper)) {
                    localValue6 = new StringValue(compile.toStringValue(localValue6));
                }
                boolean k = false;
                // Only two strings or two numeric values are compared; anything else yields false
                if (((localValue5 instanceof StringValue) && (localValue6 instanceof StringValue))
                        || ((!Double.isNaN(compile.toNumber(localValue5))) && (!Double.isNaN(compile.toNumber(localValue6))))) {
                    k = !compile.lessThan(localValue5, localValue6);
                }
                return new BooleanValue(Boolean.valueOf(k));
            }
            // Same as opcode 24 with the operands swapped, so the two opcodes mirror each other.
            case 20:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return new BooleanValue(Boolean.valueOf(compile.lessThan(paramArrayOfValue[1], paramArrayOfValue[0])));
            case 19:
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                return new BooleanValue(Boolean.valueOf(compile.looseEquals(paramArrayOfValue[0], paramArrayOfValue[1])));
            // Inserts every argument after the list at the front, in the order given, and changes
            // the list in place. Example: list [c] with arguments a, b becomes [a, b, c] and the
            // call returns 3.
            case 18: {
                TextBinder.checkArgument(paramArrayOfValue.length > 0);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue0 = (ListValue) paramArrayOfValue[0];
                ArrayList<Value> localArrayList0 = new ArrayList<>();
                for (int j = 1; j < paramArrayOfValue.length; j++) {
                    localArrayList0.add(paramArrayOfValue[j]);
                }
                // Inserting the gathered values in one addAll keeps their order. Adding them one
                // by one at index 0 would reverse them.
                localListValue0.elements.addAll(0, localArrayList0);
                // The new size is returned, not the list.
                return new NumberValue(Double.valueOf(localListValue0.elements.size()));
            }
            // Copies a range of the list into a new ListValue and leaves the source unchanged. The
            // start (second argument) and optional end (third) count back from the end when
            // negative and are clamped to [0, size].
            case 14: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2 || paramArrayOfValue.length == 3);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue1 = (ListValue) paramArrayOfValue[0];
                // Example with size 5: a start of -2 gives k = 3, and a start of 9 gives k = 5.
                int m = (int) compile.toInteger(paramArrayOfValue[1]);
                int k;
                if (m < 0) {
                    k = Math.max(localListValue1.elements.size() + m, 0);
                } else {
                    k = Math.min(m, localListValue1.elements.size());
                }
                int j = localListValue1.elements.size();
                m = j;
                if (paramArrayOfValue.length == 3) {
                    m = (int) compile.toInteger(paramArrayOfValue[2]);
                    if (m < 0) {
                        m = Math.max(localListValue1.elements.size() + m, 0);
                    } else {
                        m = Math.min(m, localListValue1.elements.size());
                    }
                }
                // Raising the end to at least the start keeps subList from getting a reversed
                // range. Example: start 4, end 1 gives subList(4, 4), an empty result.
                j = Math.max(k, m);
                ArrayList<Value> localList1 = localListValue1.elements;
                // The subList view is copied into a new ArrayList, so later changes to the source
                // list do not show up in the returned list.
                return new ListValue(new ArrayList<>(localList1.subList(k, j)));
            }
            // Removes a range from the list in place and inserts any arguments after the third at
            // that position. It returns the removed elements as a new ListValue. The start is
            // clamped as in opcode 14, and at least three arguments are needed, so a count must be
            // given.
            case 17: {
                TextBinder.checkArgument(paramArrayOfValue.length >= 3);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue2 = (ListValue) paramArrayOfValue[0];
                int k = (int) compile.toInteger(paramArrayOfValue[1]);
                if (k < 0) {
                    k = Math.max(localListValue2.elements.size() + k, 0);
                } else {
                    k = Math.min(k, localListValue2.elements.size());
                }
                int j = (int) compile.toInteger(paramArrayOfValue[2]);
                // The count is clamped to [0, size - start] and converted to an end index.
                // Example: size 5, start 1, count 10 gives m = min(10, 4) + 1 = 5, so four
                // elements are removed.
                int m = Math.min(Math.max(j, 0), localListValue2.elements.size() - k) + k;
                ArrayList<Value> localList2 = localListValue2.elements;
                // The removed range must be copied before clear() below, because a subList is a
                // view that clear() empties.
                ArrayList<Value> localArrayList2 = new ArrayList<>(localList2.subList(k, m));
                localList2.subList(k, m).clear();
                ArrayList<Value> localArrayList3 = new ArrayList<>();
                for (j = 3; j < paramArrayOfValue.length; j++) {
                    localArrayList3.add(paramArrayOfValue[j]);
                }
                // The new values go in at the same start index, so they take the place of the
                // removed range.
                localList2.addAll(k, localArrayList3);
                return new ListValue(localArrayList2);
            }
            // Sorts the list's elements in place and returns the same list object. The comparator
            // is androidx.compose.ui.platform.G_2, built from the optional ReferenceWrapper and
            // the context.
            case 16: {
                int j = paramArrayOfValue.length;
                TextBinder.checkArgument((j == 1) || (j == 2));
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue3 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper4;
                if (j == 2) {
                    TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                    localReferenceWrapper4 = (ReferenceWrapper) paramArrayOfValue[1];
                } else {
                    // Without a second argument, a ReferenceWrapper around a new SortOptions is
                    // passed to the comparator.
                    localReferenceWrapper4 = new ReferenceWrapper(new SortOptions());
                }
                // Collections.sort is stable, so elements that compare equal keep their relative
                // order.
                Collections.sort(localListValue3.elements, new androidx.compose.ui.platform.G_2(localReferenceWrapper4, context));
                return paramArrayOfValue[0];
            }
            // Returns true as soon as the callback gives a truthy result for some present element,
            // and false for an empty list. Indices where hasElement is false are skipped and never
            // passed to the callback.
            case 15: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue4 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper2 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localObject1 = localListValue4.elements;
                int m = localObject1.size();
                boolean j = false;
                // The size captured before the loop means elements added by callbacks are not
                // visited. Checking the live size as well ends the loop early if a callback
                // shrinks the list, so get(n) stays within range.
                for (int n = 0; (!j) && (n < m) && (n < localListValue4.elements.size()); n++) {
                    if (localListValue4.hasElement(n)) {
                        // The callback receives the element, its index as a NumberValue, and the
                        // list.
                        j = compile.isTruthy(localReferenceWrapper2.function.call(context, localObject1.get(n), new NumberValue(Double.valueOf(n)), localListValue4));
                    }
                }
                return new BooleanValue(Boolean.valueOf(j));
            }
            // Removes and returns the first element, shifting the rest down. An empty list returns
            // Completion.UNDEFINED and is left unchanged.
            case 13: {
                TextBinder.checkArgument(paramArrayOfValue.length == 1);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ArrayList<Value> localList3 = ((ListValue) paramArrayOfValue[0]).elements;
                if (!localList3.isEmpty()) {
                    return localList3.remove(0);
                }
                return Completion.UNDEFINED;
            }
            // Reverses the elements in place and returns the same list object, not a copy.
            case 12:
                TextBinder.checkArgument(paramArrayOfValue.length == 1);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                Collections.reverse(((ListValue) paramArrayOfValue[0]).elements);
                return paramArrayOfValue[0];
            // Folds the list from the last index down to index 0. Each present element is combined
            // through the callback, which receives (accumulator, element, index, list). A third
            // argument, if given, is the starting accumulator.
            case 11: {
                int k = paramArrayOfValue.length;
                TextBinder.checkArgument((k == 2) || (k == 3));
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue5 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper6 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localList4 = localListValue5.elements;
                int m = localList4.size();
                int n = m - 1;
                app.analytics2.Value localValue7;
                if (k != 3) {
                    // Without an initial value the last present element seeds the accumulator
                    TextBinder.checkState(m > 0);
                    localValue7 = localListValue5.getElement(n);
                    // Holes at the end are skipped. If no index holds an element, the checkState
                    // below fails rather than starting with a missing value.
                    while ((n >= 0) && (!localListValue5.hasElement(n))) {
                        n--;
                    }
                    TextBinder.checkState(n >= 0);
                    localValue7 = localListValue5.getElement(n);
                    n--;
                } else {
                    localValue7 = paramArrayOfValue[2];
                }
                // n starts one below the seed's index when there is no initial value, or at the
                // last index when there is one, so the seed is never passed to the callback.
                for (; n >= 0; n--) {
                    if (localListValue5.hasElement(n)) {
                        localValue7 = localReferenceWrapper6.function.call(context, localValue7, localList4.get(n), new NumberValue(Double.valueOf(n)), localListValue5);
                    }
                }
                return localValue7;
            }
            // Folds the list from index 0 upward, with the same callback arguments and seeding
            // rules as opcode 11 but in the opposite direction.
            case 10: {
                int k = paramArrayOfValue.length;
                TextBinder.checkArgument((k == 2) || (k == 3));
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue6 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper7 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localList5 = localListValue6.elements;
                int m = localList5.size();
                app.analytics2.Value localValue8;
                int n;
                if (k != 3) {
                    // Without an initial value the first present element seeds the accumulator
                    TextBinder.checkState(m > 0);
                    localValue8 = localListValue6.getElement(0);
                    int first = 0;
                    // Leading holes are skipped. Example: when index 0 has no element and index 1
                    // does, the element at 1 seeds the fold and the loop starts at 2.
                    while ((first < m) && (!localListValue6.hasElement(first))) {
                        first++;
                    }
                    TextBinder.checkState(first < m);
                    localValue8 = localListValue6.getElement(first);
                    n = first + 1;
                } else {
                    localValue8 = paramArrayOfValue[2];
                    n = 0;
                }
                // As in opcode 15, elements appended during the fold are not visited, and a list
                // shrunk by a callback ends the loop early.
                for (; (n < m) && (n < localListValue6.elements.size()); n++) {
                    if (localListValue6.hasElement(n)) {
                        localValue8 = localReferenceWrapper7.function.call(context, localValue8, localList5.get(n), new NumberValue(Double.valueOf(n)), localListValue6);
                    }
                }
                return localValue8;
            }
            // Appends every argument after the list, in order, and returns the new length as a
            // NumberValue. Example: a list of size 2 with arguments x and y is given length 4,
            // slots 2 and 3 are set, and the call returns 4.
            case 9: {
                int j = paramArrayOfValue.length;
                TextBinder.checkArgument(j > 0);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue7 = (ListValue) paramArrayOfValue[0];
                int m = localListValue7.elements.size();
                // The length is set once to the old size plus the number of new values before any
                // slot is written.
                localListValue7.setLength(j + m - 1);
                for (int k = 1; k < paramArrayOfValue.length; k++) {
                    app.analytics2.Value localValue9 = paramArrayOfValue[k];
                    if (m < 0) {
                        throw new IndexOutOfBoundsException();
                    }
                    ArrayList<Value> localList6 = localListValue7.elements;
                    // If the list is still shorter than the slot being written, it is lengthened
                    // to fit that slot before set(), which needs an existing index.
                    if (m >= localList6.size()) {
                        localListValue7.setLength(m + 1);
                    }
                    localList6.set(m, localValue9);
                    m++;
                }
                return new NumberValue(Double.valueOf(m));
            }
            case 8: {
                TextBinder.checkArgument(paramArrayOfValue.length == 1); // check only one argument is provided
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue); // check the argument is a ListValue
                ArrayList<Value> localList7 = ((ListValue) paramArrayOfValue[0]).elements; // get the list
                if (localList7.isEmpty()) { // check if the list is empty
                    return Completion.UNDEFINED; // return undefined
                } else { // if the list is not empty
                    return localList7.remove(localList7.size() - 1); // remove the last element of the list and return it
                }
            }
            // Builds a new list of callback results, one for each index visited, and leaves the
            // source unchanged. The callback receives the element, the index and the list.
            case 7: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue8 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper1 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localObject2 = localListValue8.elements;
                int m = localObject2.size();
                ArrayList<Value> localObject1 = new ArrayList<>();
                for (int n = 0; (n < m) && (n < localListValue8.elements.size()); n++) {
                    // An index with no element adds a Java null to the result. This keeps each
                    // result at the same index as its source element.
                    Value localValue = null;
                    if (localListValue8.hasElement(n)) {
                        localValue = localReferenceWrapper1.function.call(context, localObject2.get(n), new NumberValue(Double.valueOf(n)), paramArrayOfValue[0]);
                        // A result that ValueOps.isMissing reports as missing fails this
                        // checkState.
                        TextBinder.checkState(!ValueOps.isMissing(localValue));
                    }
                    localObject1.add(localValue);
                }
                return new ListValue(localObject1);
            }
            // Searches backward with compile.strictEquals and returns the last matching index, or
            // -1. The search value defaults to Completion.UNDEFINED, and indices with no element
            // never match.
            case 6: {
                int j = paramArrayOfValue.length;
                TextBinder.checkArgument((j > 0) && (j <= 3));
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue9 = (ListValue) paramArrayOfValue[0];
                Value localObject2 = Completion.UNDEFINED;
                if (j >= 2) {
                    localObject2 = paramArrayOfValue[1];
                }
                ArrayList<Value> localList8 = localListValue9.elements;
                int m = localList8.size();
                int k = m - 1;
                if (j == 3) {
                    // A negative start counts from the end. Example: size 5 and -2 give k = 3, so
                    // indices 3 to 0 are checked. A start of -7 gives k = -2, which returns -1 at
                    // once.
                    int fromIndex = (int) compile.toInteger(paramArrayOfValue[2]);
                    // A non-negative start is capped at size - 1, so a large value searches the
                    // whole list.
                    if (fromIndex < 0) {
                        k = m - Math.abs(fromIndex);
                    } else {
                        k = Math.min(fromIndex, k);
                    }
                }
                // An empty list gives k = -1 before the loop, so the first pass returns -1.
                for (;;) {
                    if (k < 0) {
                        k = -1;
                        break;
                    }
                    if (localListValue9.hasElement(k) && compile.strictEquals(localObject2, localList8.get(k))) {
                        break;
                    }
                    k--;
                }
                return new NumberValue(Double.valueOf(k));
            }
            // Joins the string form of each element with a separator and returns a StringValue.
            case 5: {
                int m = paramArrayOfValue.length;
                TextBinder.checkArgument((m == 1) || (m == 2));
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ArrayList<Value> localList9 = ((ListValue) paramArrayOfValue[0]).elements;
                Value localValue3 = Completion.NULL;
                Value localValue4 = Completion.UNDEFINED;
                Value localObject;
                if (m < 2) {
                    localObject = localValue4;
                } else {
                    localObject = paramArrayOfValue[1];
                }
                String separator;
                // The test is by identity, so an explicit Completion.UNDEFINED separator also
                // gives ",", the same as leaving it out.
                if (localObject == localValue4) {
                    separator = ",";
                } else {
                    separator = compile.toStringValue(localObject);
                }
                ArrayList<String> localObject2 = new ArrayList<>();
                for (Value element : localList9) {
                    // Elements identical to Completion.NULL or Completion.UNDEFINED add an empty
                    // string. Example: elements whose strings are a and b, with NULL between them
                    // and separator "-", give "a--b".
                    if ((element != localValue3) && (element != localValue4)) {
                        localObject2.add(compile.toStringValue(element));
                    } else {
                        localObject2.add("");
                    }
                }
                return new StringValue(TextUtils.join(separator, localObject2));
            }
            // Searches forward with compile.strictEquals and returns the first matching index, or
            // -1. The search value defaults to Completion.UNDEFINED, and indices with no element
            // are skipped.
            case 4: {
                int j = paramArrayOfValue.length;
                TextBinder.checkArgument((j > 0) && (j <= 3));
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localListValue10 = (ListValue) paramArrayOfValue[0];
                Value localObject1 = Completion.UNDEFINED;
                if (j >= 2) {
                    localObject1 = paramArrayOfValue[1];
                }
                Value localObject2 = Completion.UNDEFINED;
                if (j >= 3) {
                    localObject2 = paramArrayOfValue[2];
                }
                ArrayList<Value> localList10 = localListValue10.elements;
                int m = localList10.size();
                int k = 0;
                // A third argument that is Completion.UNDEFINED is treated like no start index at
                // all. Example: size 5 with a start of -2 begins at 3, and a start of -9 is
                // clamped to 0.
                if (localObject2 != Completion.UNDEFINED) {
                    k = (int) compile.toInteger(localObject2);
                    if (k < 0) {
                        k = Math.max(m - Math.abs(k), 0);
                    }
                }
                // A start at or beyond the size returns -1 without reading the list.
                for (;;) {
                    if (k >= m) {
                        k = -1;
                        break;
                    }
                    if (localListValue10.hasElement(k) && compile.strictEquals(localObject1, localList10.get(k))) {
                        break;
                    }
                    k++;
                }
                return new NumberValue(Double.valueOf(k));
            }
            // Calls the callback with (element, index, list) for each present element in order.
            // Its results are ignored and the call returns Completion.UNDEFINED.
            case 3: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue11 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper3 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localObject2 = localListValue11.elements;
                int j = localObject2.size();
                for (int m = 0; (m < j) && (m < localListValue11.elements.size()); m++) {
                    if (localListValue11.hasElement(m)) {
                        localReferenceWrapper3.function.call(context, localObject2.get(m), new NumberValue(Double.valueOf(m)), paramArrayOfValue[0]);
                    }
                }
                // The list is not returned here, unlike the in-place operations 12 and 16.
                return Completion.UNDEFINED;
            }
            // Builds a new list holding, in order, the elements for which the callback's result is
            // truthy. The source list is not changed.
            case 2: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue12 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localReferenceWrapper5 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localObject2 = localListValue12.elements;
                int j = localObject2.size();
                ArrayList<Value> localObject1 = new ArrayList<>();
                for (int m = 0; (m < j) && (m < localListValue12.elements.size()); m++) {
                    if (localListValue12.hasElement(m)) {
                        // get(m) is read again after the callback, so if the callback replaced
                        // that slot, the new value is the one kept.
                        if (compile.isTruthy(localReferenceWrapper5.function.call(context, localObject2.get(m), new NumberValue(Double.valueOf(m)), paramArrayOfValue[0]))) {
                            localObject1.add(localObject2.get(m));
                        }
                    }
                }
                return new ListValue(localObject1);
            }
            // Returns false once a callback result is falsy and stops calling; otherwise it
            // returns true. An empty list, or one with only holes, gives true because j starts
            // true.
            case 1: {
                TextBinder.checkArgument(paramArrayOfValue.length == 2);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                TextBinder.checkArgument(paramArrayOfValue[1] instanceof ReferenceWrapper);
                ListValue localListValue13 = (ListValue) paramArrayOfValue[0];
                ReferenceWrapper localObject1 = (ReferenceWrapper) paramArrayOfValue[1];
                ArrayList<Value> localObject2 = localListValue13.elements;
                int m = localObject2.size();
                boolean j = true;
                for (int n = 0; j && (n < m) && (n < localListValue13.elements.size()); n++) {
                    if (localListValue13.hasElement(n)) {
                        j = compile.isTruthy(localObject1.function.call(context, localObject2.get(n), new NumberValue(Double.valueOf(n)), paramArrayOfValue[0]));
                    }
                }
                return new BooleanValue(Boolean.valueOf(j));
            }
            // Concatenates the first list with the other arguments into a new ListValue. List
            // arguments are spliced in one level deep and other values are appended as they are.
            // Example: [a] with [b, c] and d gives [a, b, c, d].
            case 0: {
                TextBinder.checkArgument(paramArrayOfValue.length > 0);
                TextBinder.checkArgument(paramArrayOfValue[0] instanceof ListValue);
                ListValue localObject1 = (ListValue) paramArrayOfValue[0];
                ArrayList<Value> localObject2 = new ArrayList<Value>();

                ArrayList<Value> localFirstList = localObject1.elements;
                for (Value value : localFirstList) {
                    localObject2.add(value);
                }

                int j = 1;
                while (j < paramArrayOfValue.length) {

                    Value localObject = paramArrayOfValue[j];

                    // Only the top level of a list argument is spliced. A list nested inside it is
                    // added as one element.
                    if ((localObject instanceof ListValue)) {
                        ArrayList<Value> localNestedList = ((ListValue) localObject).elements;
                        for (Value value : localNestedList) {
                            localObject2.add(value);
                        }
                    } else {
                        localObject2.add(localObject);
                    }
                    j++;
                }
                return new ListValue(localObject2);
            }
        }


    }
}
