/*
 * Describes a bit range inside an int of flags by its start offset and width. nextField places a
 * one-bit flag right after a field, e.g. offset 1 with width 3 gives offset 4.
 */
package metadata;

public abstract class FlagField {
    public final int bitWidth;
    public final int offset;

    public FlagField(int i, int i2) {
        this.offset = i;
        this.bitWidth = i2;
    }

    public static BooleanFlagField nextField(FlagField flagField) {
        return new BooleanFlagField(flagField.offset + flagField.bitWidth, 1);
    }

    public static BooleanFlagField firstField() {
        return new BooleanFlagField(0);
    }
}
