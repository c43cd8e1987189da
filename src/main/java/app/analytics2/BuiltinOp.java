/*
 * Runs one of about thirty interpreter operations on script values, chosen by the integer opcode
 * given at construction. It covers type naming, method application, variable assignment, block and
 * loop execution, list and object literals, property reads and writes, if/switch control,
 * arithmetic with explicit NaN and infinity rules, and string methods. The control-flow opcodes
 * run instruction lists through resolve or EXECUTE_ALL against the shared EvalContext. They pass
 * BREAK, CONTINUE and value-carrying Completion signals outward so enclosing constructs can react.
 * Each case checks its arguments with require before using them, and any opcode outside 0 to 28
 * falls to the lowercase default.
 */
package app.analytics2;

import static app.analytics2.Completion.BREAK;
import static app.analytics2.Completion.CONTINUE;
import static app.analytics2.Completion.NULL;
import static app.analytics2.Completion.UNDEFINED;
import static checks.Checks.require;
import static checks.Checks.requireObject;
import static convert.Conversions.addValues;
import static convert.Conversions.isTruthy;
import static convert.Conversions.strictEquals;
import static convert.Conversions.toInteger;
import static convert.Conversions.toNumber;
import static convert.Conversions.toStr;
import static errors.ErrorMessages.message;
import static runtime.ValueOps.EXECUTE_ALL;
import static runtime.ValueOps.isInternal;
import static runtime.ValueOps.isNullish;
import static runtime.ValueOps.resolve;

import interpreter.EvalContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import util.HashUtils;

/**
 * Implements virtual machine operations.
 */
public final class BuiltinOp extends BuiltinBase {
	/** The used opcode */
	public final int opcode;
	/**
	 * Constructor setting up the parameters.
	 * @param opcode the used opcode
	 */
	public BuiltinOp(int opcode) {
		// The opcode is fixed for the object's life, and each invoke call switches on it again.
		this.opcode = opcode;
	}
	@Override
	public final Value invoke(EvalContext ctx, Value... args) {
		switch (opcode) {
			// identity PlainValue -> PlainValue
			case 0: {
				require(args.length == 1);
				return args[0];
			}
			// PlainValue -> StringValue
			case 1: {
				require(args.length == 1);
				require(!(args[0] instanceof Reference));
				require(!isInternal(args[0]));
				// UNDEFINED is matched by identity before the type tests, and any value that
				// matches none of the listed checks is named "object".
				String s = args[0] == UNDEFINED ? "undefined"
						: args[0] instanceof BooleanValue ? "boolean"
						: args[0] instanceof NumberValue ? "number"
						: args[0] instanceof StringValue ? "string"
						: args[0] instanceof ReferenceWrapper ? "function"
						: "object";
				return new StringValue(s);
			}
			// PlainValue, StringValue, ListValue -> PlainValue
			case 2: {
				require(args.length == 3);
				require(args[1] instanceof StringValue);
				require(args[2] instanceof ListValue);
				Value instance = args[0];
				String prop = ((StringValue)args[1]).str;
				ArrayList<Value> aargs = ((ListValue)args[2]).items;
				// Own properties are checked first and called without a receiver. Otherwise the
				// method is looked up through hasProperty/getMethod and the instance is inserted
				// at index 0 of the caller's argument list itself. For example, applying an
				// inherited "f" with [1] calls it with (instance, 1) and leaves that list holding
				// two items.
				if (instance.properties == null || !instance.properties.containsKey(prop)) {
					if (instance.hasProperty(prop)) {
						Callable2 reference = instance.getMethod(prop);
						aargs.add(0, instance);
						return reference.call(ctx, aargs.toArray(new Value[aargs.size()]));
					} else {
						throw new IllegalArgumentException(message("Apply TypeError: object has no ", prop, " property"));
					}
				} else {
					Value f = instance.get(prop);

					if (f instanceof ReferenceWrapper) {
						Callable2 reference = ((ReferenceWrapper)f).reference;
						return reference.call(ctx, aargs.toArray(new Value[aargs.size()]));
					} else {
						throw new IllegalArgumentException(message("Apply TypeError: ", prop, " is not a function"));
					}
				}
			}
			// StringValue, PlainValue -> PlainValue
			case 3: {
				require(args.length == 2);
				require(args[0] instanceof StringValue);
				String name = ((StringValue)args[0]).str;
				// Only variables that already exist in the context can be assigned, and the
				// assigned value is returned so the assignment can be used as an expression.
				if (ctx.hasVariable(name)) {
					ctx.setVariable(args[1], name);
					return args[1];
				} else {
					throw new IllegalStateException("Attempting to assign to undefined variable " + name);
				}
			}
			// ListValue -> PlainValue
			case 4: {
				require(args.length == 1);
				require(args[0] instanceof ListValue);
				ArrayList<Value> instructions = ((ListValue)args[0]).items;
				// Stops at the first BREAK, CONTINUE or value-carrying completion and hands it
				// back to the enclosing construct; other results are discarded, and an empty list
				// yields UNDEFINED.
				for (Value instruction : instructions) {
					Value c = resolve(ctx, instruction);
					if (c instanceof Completion && (c == BREAK || c == CONTINUE || ((Completion)c).hasValue)) {
						return c;
					}
				}
				return UNDEFINED;
			}
			// PlainValue* -> ListValue
			case 5: {
				ArrayList<Value> items = new ArrayList<>();
				for (int i = 0; i < args.length; i++) {
					Value a = args[i];
					// undefined and null are the only internal values allowed here
					require(!(a instanceof Completion) || a == UNDEFINED || a == NULL);
					items.add(a);
				}
				return new ListValue(items);
			}
			// (StringValue PlainValue)* -> NullValue
			case 6: {
				HashMap<String, Value> result = new HashMap<>();
				// Arguments are read as key/value pairs with keys converted by toStr; with an odd
				// count the last argument is ignored, e.g. three arguments give only i = 0. A
				// repeated key keeps its last value.
				for (int i = 0; i < args.length - 1; i += 2) {
					String k = toStr(args[i]);
					Value v = args[i + 1];
					if (v instanceof Completion && v != NULL && v != UNDEFINED) {
						throw new IllegalStateException("Illegal InternalType found in CreateObject.");
					}
					result.put(k, v);
				}
				return new NullValue(result);
			}
			// PlainValue* -> PlainValue
			case 7: {
				int n = args.length;
				require(n > 0);
				// Like a comma expression, all arguments were already evaluated and only the last
				// is the result.
				return args[n - 1];
			}
			// StringValue, PlainValue, ListValue -> PlainValue|UNDEFINED|Completion
			case 8: {
				require(args.length == 3);
				require(args[0] instanceof StringValue);
				String name = ((StringValue)args[0]).str;
				require(ctx.hasVariable(name));
				Value obj = args[1];
				requireObject(obj);
				Value body = args[2];
				require(body instanceof ListValue);
				ArrayList<Value> instructions = ((ListValue)body).items;
				Value result = UNDEFINED;
				// Before each body run the next property key is written into the named loop
				// variable. BREAK ends the loop with UNDEFINED, a value-carrying completion ends
				// it and is returned, and any other result moves on to the next key.
				Iterator<Value> keys = obj.propertyIterator();
				while (keys.hasNext()) {
					ctx.setVariable(keys.next(), name);
					Completion c = EXECUTE_ALL(ctx ,instructions);
					if (c == BREAK) {
						break;
					} else if (c.hasValue) {
						result = c;
						break;
					}
				}
				return result;
			}
			// PlainValue, PlainValue -> PlainValue
			case 9: {
				require(args.length == 2);

				Value a1 = args[0];
				Value a2 = args[1];

				// Nullish receivers are rejected unless they are strings.
				require(a1 instanceof StringValue || !isNullish(a1));
				require(!isInternal(a1));
				require(!isInternal(a2));
				String s2 = toStr(a2);
				if (a1 instanceof ListValue) {
					// special case for arrays
					ListValue l = (ListValue)a1;
					if ("length".equals(s2)) {
						return new NumberValue((double) l.items.size());
					}

					// Index access applies only when the key's string form is the integer's
					// decimal form. Thus 1 or "1" reads element 1, but "01" converts to 1 and
					// fails the comparison with "1", so it falls to a general property lookup. An
					// UNDEFINED element also falls through to that lookup.
					double ai = toNumber(a2);
					if (ai == Math.floor(ai)) {
						int ii = (int)ai;
						if (s2.equals(Integer.toString(ii))) {
							Value v = l.get(ii);
							if (v != UNDEFINED) {
								return v;
							}
						}
					}
				} else if (a1 instanceof StringValue) {
					// special case for a[i]
					StringValue sv = (StringValue)a1;
					if ("length".equals(s2)) {
						return new NumberValue((double) sv.str.length());
					}
					double ai = toNumber(a2);
					if (ai == Math.floor(ai)) {
						int ii = (int)ai;
						if (s2.equals(Integer.toString(ii))) {
							if (ii >= 0 && ii < sv.str.length()) {
								return new StringValue(String.valueOf(sv.str.charAt(ii)));
							}
						}
					}
					return UNDEFINED;
				}
				// general case
				return a1.get(s2);
			}
			// PlainValue, ListValue, ListValue? -> PlainValue
			case 10: {
				require(args.length == 2 || args.length == 3);
				require(args[1] instanceof ListValue);
				if (args.length == 3) {
					require(args[2] instanceof ListValue);
				}

				ArrayList<Value> body = new ArrayList<>();
				// A falsy condition with no else list runs an empty body. A result for which
				// isInternal holds is passed outward, and any other result becomes UNDEFINED.
				if (isTruthy(args[0])) {
					body = ((ListValue)args[1]).items;
				} else if (args.length > 2) {
					body = ((ListValue)args[2]).items;
				}
				Completion c = EXECUTE_ALL(ctx, body);

				return isInternal(c) ? c : UNDEFINED;
			}
			// PlainValue* -> Completion
			case 11: {
				require(args.length <= 1);
				// A return with no argument carries UNDEFINED.
				Value v = args.length > 0 ? args[0] : UNDEFINED;
				return new Completion(v);
			}
			// PlainValue, PlainValue, PlainValue -> PlainValue
			case 12: {
				require(args.length == 3);
				Value a1 = args[0];
				Value a2 = args[1];
				Value a3 = args[2];
				require(a1 != NULL);
				require(a1 != UNDEFINED);
				require(!isInternal(a1));
				require(!isInternal(a2));
				require(!isInternal(a3));

				if (!isNullish(a1)) {
					String s2 = toStr(a2);
					// Writes to a frozen NullValue are skipped silently, and the value is still
					// returned.
					if (a1 instanceof NullValue) {
						// Special case for setting a property.
						NullValue m1 = (NullValue)a1;
						if (!m1.frozen) {
							m1.put(a3, s2);
						}
					} else if (a1 instanceof ListValue) {
						// Special case for an array.
						ListValue l = (ListValue)a1;
						// Assigning "length" resizes the list and needs a finite whole number.
						if ("length".equals(s2)) {
							// length may set the length of a list directly
							double lln = toNumber(a3);
							require(!Double.isInfinite(lln) && lln == Math.floor(lln));
							l.setLength((int)lln);
							return a3;
						}
						double ai = toNumber(a2);
						// numeric index
						if (!Double.isInfinite(ai) && ai >= 0) {
							int ii = (int)ai;
							if (s2.equals(Integer.toString(ii))) {
								if (ii < 0) {
									throw new IndexOutOfBoundsException();
								}
								ArrayList<Value> items = l.items;
								if (ii >= items.size()) {
									l.setLength(ii + 1);
								}
								items.set(ii, a3);
								return a3; // the result of the assignment is the value.
							}
						}
						// Keys that are not canonical indices, such as "x" or "01", become
						// ordinary properties of the list.
						a1.put(a3, s2); // put an unrelated property
						return a3;
					} else {
						a1.put(a3, s2);
					}
				}
				return a3;
			}
			// PlainValue[3] -> PlainValue
			case 13: {
				require(args.length == 3);
				require(args[1] instanceof ListValue);
				require(args[2] instanceof ListValue);
				Value cond = args[0];
				ArrayList<Value> ifTrue = ((ListValue)args[1]).items;
				ArrayList<Value> ifFalse = ((ListValue)args[2]).items;
				// args[1] holds the case expressions and args[2] the matching bodies, plus at most
				// one extra trailing body used as the default.
				require(ifFalse.size() <= ifTrue.size() + 1);

				boolean on = false;
				for (int i = 0; i < ifTrue.size(); i++) {
					// Case expressions are resolved lazily, in order, and only until one strictly
					// equals the condition. A body that yields a non-Completion sets the on flag,
					// so later bodies run without testing. BREAK returns UNDEFINED at once and
					// skips the default.
					if (on || strictEquals(cond, resolve(ctx, ifTrue.get(i)))) {
						Value aa = resolve(ctx, ifFalse.get(i));
						if (aa instanceof Completion) {
							if (aa == CONTINUE || ((Completion)aa).hasValue) {
								return aa;
							} else if (aa == BREAK) {
								return UNDEFINED;
							}
						} else {
							on = true;
						}
					}
				}
				// The trailing default body runs whenever no earlier return happened, both when no
				// case matched and after fall-through.
				if (ifTrue.size() < ifFalse.size()) {
					Value aa = resolve(ctx, ifFalse.get(ifFalse.size() - 1));
					if (aa instanceof Completion) {
						if (aa == CONTINUE || ((Completion)aa).hasValue) {
							return aa;
						}
					}
				}
				return UNDEFINED;
			}
			// PlainValue, PlainValue -> PlainValue
			case 14: {
				require(args.length == 2);
				Value a1 = args[0];
				Value a2 = args[1];
				if (a1 instanceof Completion && a1 != UNDEFINED && a1 != NULL
						|| a2 instanceof Completion && a2 != UNDEFINED && a2 != NULL) {
					throw new IllegalArgumentException("Illegal InternalType passed to Add.");
				}
				// Objects, lists and functions are first turned into strings, so adding any of
				// them concatenates. For example, a list plus a number joins the list's string
				// form with the number's string form. Only two non-string operands take the
				// numeric addValues path.
				if (a1 instanceof NullValue || a1 instanceof ListValue || a1 instanceof ReferenceWrapper) {
					a1 = new StringValue(toStr(a1));
				}
				if (a2 instanceof NullValue || a2 instanceof ListValue || a2 instanceof ReferenceWrapper) {
					a2 = new StringValue(toStr(a2));
				}
				if (a1 instanceof StringValue || a2 instanceof StringValue) {
					return new StringValue(toStr(a1) + toStr(a2));
				}
				return new NumberValue(addValues(a1, a2));
			}
			// NumberValue, NumberValue -> NumberValue
			case 15: {
				// d1 / d2
				require(args.length == 2);
				double dv1 = toNumber(args[0]);
				double dv2 = toNumber(args[1]);

				if (Double.isNaN(dv1) || Double.isNaN(dv2)) {
					return new NumberValue(Double.NaN);
				}
				if (Double.isInfinite(dv1) && Double.isInfinite(dv2)) {
					return new NumberValue(Double.NaN);
				}
				// Double.compare puts -0.0 below 0.0, so negative zero counts as negative. For
				// example, 1 / -0.0 reaches the zero-divisor branch with sgn true and gives
				// negative infinity. A zero dividend over a non-zero divisor always returns +0.0.
				boolean neg1 = Double.compare(dv1, 0.0d) < 0;
				boolean neg2 = Double.compare(dv2, 0.0d) < 0;
				boolean sgn = neg1 ^ neg2;
				if (Double.isInfinite(dv1) && !Double.isInfinite(dv2)) {
					return new NumberValue(sgn ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
				}
				if (!Double.isInfinite(dv1) && Double.isInfinite(dv2)) {
					return new NumberValue(0.0d);
				}
				if (dv1 == 0.0d) {
					return dv2 == 0.0d ? new NumberValue(Double.NaN) : new NumberValue(0.0d);
				}
				if (!Double.isInfinite(dv1) && dv1 != 0.0d && dv2 == 0.0d) {
					return new NumberValue(sgn ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
				}
				return new NumberValue(dv1 / dv2);
			}
			// NumberValue, NumberValue -> NumberValue
			case 16: {
				require(args.length == 2);
				double dv1 = toNumber(args[0]);
				double dv2 = toNumber(args[1]);

				if (Double.isNaN(dv1) || Double.isNaN(dv2)) {
					return new NumberValue(Double.NaN);
				}
				// An infinite dividend or zero divisor gives NaN, while a finite dividend over
				// infinity or a zero dividend is returned unchanged, which keeps -0.0. Otherwise
				// Java's % applies, taking the dividend's sign, e.g. -5 % 3 gives -2.
				if (Double.isInfinite(dv1) || dv2 == 0) {
					return new NumberValue(Double.NaN);
				}
				if (!Double.isInfinite(dv1) && Double.isInfinite(dv2)) {
					return new NumberValue(dv1);
				}
				if (dv1 == 0 && dv2 != 0 && !Double.isInfinite(dv2)) {
					return new NumberValue(dv1);
				}
				return new NumberValue(dv1 % dv2);
			}
			// NumberValue, NumberValue -> NumberValue
			case 17: {
				require(args.length == 2);
				double dv1 = toNumber(args[0]);
				double dv2 = toNumber(args[1]);

				if (Double.isNaN(dv1) || Double.isNaN(dv2)) {
					return new NumberValue(Double.NaN);
				}

				// Infinity times zero is NaN, and two finite operands multiply normally. Any
				// remaining case has an infinite operand and returns an infinity signed from both
				// signs, e.g. -Infinity * 2 gives negative infinity.
				if (Double.isInfinite(dv1) && dv2 == 0.0d || dv1 == 0.0d && Double.isInfinite(dv2)) {
					return new NumberValue(Double.NaN);
				}

				if (!Double.isInfinite(dv1) && !Double.isInfinite(dv2)) {
					return new NumberValue(dv1 * dv2);
				}

				boolean neg1 = Double.compare(dv1, 0.0) < 0;
				boolean neg2 = Double.compare(dv2, 0.0) < 0;
				boolean sgn = neg1 ^ neg2;
				return new NumberValue(sgn ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
			}
			// PlainValue, PlainValue -> NumberValue
			case 18: {
				require(args.length == 2);

				// Subtraction reuses the addition routine by adding the negated number form of the
				// second operand, so the result is always numeric.
				return new NumberValue(addValues(args[0], new NumberValue(-toNumber(args[1]))));
			}
			// StringValue, PlainValue? -> StringValue
			case 19: {
				require(args.length == 1 || args.length == 2);
				require(args[0] instanceof StringValue);
				String s = ((StringValue)args[0]).str;
				// The position is truncated by toInteger and defaults to 0. Out-of-range positions
				// return an empty string, e.g. "abc" at 5 gives "".
				int n = args.length == 2 ? (int)toInteger(args[1]) : 0;
				if (n >= 0 && n < s.length()) {
					return new StringValue(String.valueOf(s.charAt(n)));
				}
				return new StringValue("");
			}
			// StringValue, PlainValue* -> StringValue
			case 20: {
				require(args.length > 0);
				require(args[0] instanceof StringValue);
				String sb = ((StringValue)args[0]).str;
				StringBuilder b = new StringBuilder(sb);
				for (int i = 1; i < args.length; i++) {
					b.append(toStr(args[i]));
				}
				return new StringValue(b.toString());
			}
			// StringValue, PlainValue, PlainValue? -> NumberValue
			case 21: {
				int m = args.length;
				require(m == 2 || m == 3);

				require(args[0] instanceof StringValue);

				String s = ((StringValue)args[0]).str;
				String s2 = toStr(args[1]);

				// The start is clamped to [0, length], so "abc" searched for "c" from -4 starts at
				// 0 and gives 2.
				double di = m < 3 ? 0 : toInteger(args[2]);
				di = Math.min(Math.max(di, 0), s.length());

				return new NumberValue((double) s.indexOf(s2, (int)di));
			}
			// StringValue, PlainValue, PlainValue? -> NumberValue
			case 22: {
				int m = args.length;
				require(m == 2 || m == 3);

				require(args[0] instanceof StringValue);

				String s = ((StringValue)args[0]).str;
				String s2 = toStr(args[1]);

				// A missing or NaN start searches from the end; infinity is clamped to the length
				// before the int cast. For example, "abab", "ab", 3 gives 2.
				double di = m < 3 || Double.isNaN(toNumber(args[2])) ? Double.POSITIVE_INFINITY : toInteger(args[2]);
				di = Math.min(Math.max(di, 0), s.length());

				return new NumberValue((double) s.lastIndexOf(s2, (int)di));
			}
			// StringValue, PlainValue? -> PlainValue
			case 23: {
				int m = args.length;
				require(m == 1 || m == 2);
				require(args[0] instanceof StringValue);
				String s = ((StringValue)args[0]).str;
				String pat = "";
				if (m >= 2) {
					pat = toStr(args[1]);
				}
				// The pattern is compiled as a Java regex on each call, and an invalid one makes
				// Pattern.compile throw. Only the first match is returned, in a one-item list, and
				// NULL is returned when there is none. With no pattern, the empty regex matches at
				// 0 and gives [""].
				Matcher matcher = Pattern.compile(pat).matcher(s);
				if (matcher.find()) {
					ArrayList<Value> items = new ArrayList<>();
					items.add(new StringValue(matcher.group()));
					return new ListValue(items);
				}
				return NULL;
			}
			// StringValue, PlainValue?, PlainValue? -> StringValue
			case 24: {
				int m = args.length;
				require(m > 0 && m <= 3);
				require(args[0] instanceof StringValue);

				String src = ((StringValue)args[0]).str;

				if (m == 1) {
					return new StringValue(src);
				}

				String pattern = toStr(args[1]);
				Value repl = m < 3 ? UNDEFINED : args[2];
				// The pattern is a literal substring and only its first occurrence is replaced.
				// For example, "a-b-c" with "-" and "+" gives "a+b-c".
				int idx = src.indexOf(pattern);
				if (idx == -1) {
					return new StringValue(src);
				}
				// A function replacement is called with the matched text, its index and the source
				// string, and its result is then stringified.
				if (repl instanceof ReferenceWrapper) {
					ReferenceWrapper rw = (ReferenceWrapper)repl;
					repl = rw.reference.call(ctx
							, new StringValue(pattern)
							, new NumberValue((double) idx)
							, new StringValue(src)
					);
				}
				return new StringValue(HashUtils.concat(src.substring(0, idx), toStr(repl), src.substring(idx + pattern.length())));
			}
			// StringValue, PlainValue? -> NumberValue
			case 25: {
				int m = args.length;
				require(m == 1 || m == 2);
				require(args[0] instanceof StringValue);

				String s = ((StringValue)args[0]).str;

				String pat = "";
				if (m >= 2) {
					pat = toStr(args[1]);
				}
				// This also uses a Java regex and returns the start of the first match, or -1.
				Matcher matcher = Pattern.compile(pat).matcher(s);
				if (matcher.find()) {
					return new NumberValue((double) matcher.start());
				}
				return new NumberValue(-1.0);
			}
			// StringValue, PlainValue?, PlainValue? -> StringValue
			case 26: {
				int m = args.length;
				require(m > 0 && m <= 3);
				require(args[0] instanceof StringValue);

				String s = ((StringValue)args[0]).str;
				double a1 = m < 2 ? 0 : toInteger(args[1]);
				double a2 = s.length();
				if (m == 3 && args[2] != UNDEFINED) {
					a2 = toInteger(args[2]);
				}
				// Negative positions count from the end, and a missing or UNDEFINED end means the
				// length. An end before the start yields an empty string. For example, "hello"
				// from -3 starts at 2 and gives "llo", while "hello" with 3 and 1 gives "".
				a1 = a1 < 0 ? Math.max(s.length() + a1, 0) : Math.min(a1, s.length());
				a2 = a2 < 0 ? Math.max(s.length() + a2, 0) : Math.min(a2, s.length());
				a2 = Math.max(a1, a2);
				return new StringValue(s.substring((int)a1, (int)a2));
			}
			// StringValue, PlainValue? -> ListValue
			case 27: {
				int m = args.length;
				require(m == 1 || m == 2);
				require(args[0] instanceof StringValue);
				ArrayList<Value> result = new ArrayList<>();
				// With no delimiter the result is a one-item list holding the original string.
				if (m == 1) {
					result.add(args[0]);
				} else {
					String s = ((StringValue)args[0]).str;
					String delim = toStr(args[1]);
					// The delimiter is a Java regex. A non-empty one uses limit -1, which keeps
					// trailing empty parts, so "a,b," split on "," gives ["a","b",""]. An empty
					// delimiter uses limit 0, and the index below skips a leading empty part.
					String[] parts = s.split(delim, !delim.isEmpty() ? -1 : 0);
					int i = delim.isEmpty() && parts.length > 0 && parts[0].isEmpty() ? 1 : 0;
					for (; i < parts.length; i++) {
						result.add(new StringValue(parts[i]));
					}
				}
				return new ListValue(result);
			}
			// StringValue, PlainValue?, PlainValue? -> StringValue
			case 28: {
				int n = args.length;
				require(n > 0 && n <= 3);
				require(args[0] instanceof StringValue);

				String s = ((StringValue)args[0]).str;

				// Unlike slice, negative positions are not counted from the end. Both positions
				// are clamped to [0, length] and then ordered, so "hello" with 4 and 1 gives
				// "ell".
				double dfrom = toInteger(n < 2 ? UNDEFINED : args[1]);

				double dto = s.length();
				if (n == 3 && args[2] != UNDEFINED) {
					// the end index is resolved first
					dto = toInteger(resolve(ctx, args[2]));
				}

				dfrom = Math.min(Math.max(dfrom, 0), s.length());
				dto = Math.min(Math.max(dto, 0), s.length());

				// swap
				double s1 = Math.min(dfrom, dto);
				double s2 = Math.max(dfrom, dto);
				dfrom = s1;
				dto = s2;

				return new StringValue(s.substring((int)dfrom, (int)dto));
			}
			// StringValue -> StringValue
			default: {
				require(args.length == 1);
				require(args[0] instanceof StringValue);

				// toLowerCase() without arguments uses the JVM's default locale.
				return new StringValue(((StringValue)args[0]).str.toLowerCase());
			}
		}
	}
}
