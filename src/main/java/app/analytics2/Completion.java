/*
 * Represents the outcome of evaluating a statement as a Value. The four shared constants carry
 * only a label and no value. The value constructor builds a "RETURN" completion holding a result,
 * which getValue then exposes.
 */
package app.analytics2;

import app.common.Checks;

public final class Completion extends Value {
    public static final Completion BREAK = new Completion("BREAK");
    public static final Completion CONTINUE = new Completion("CONTINUE");
    public static final Completion NULL = new Completion("NULL");
    public static final Completion UNDEFINED = new Completion("UNDEFINED");
    public final String label;
    public final boolean hasValue;
    public final Value value;

    public Completion(String label) {
        this.label = label;
        this.hasValue = false;
        this.value = null;
    }

    /**
     * Passes the value to Checks before storing it. hasValue is what tells this completion apart
     * from the label-only constants, whose value field stays null.
     */
    public Completion(Value value) {
        Checks.checkNotNull(value);
        this.label = "RETURN";
        this.hasValue = true;
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
