/*
 * A one-bit flag at a fixed offset; readFlag tests that bit, e.g. offset 2 with flags 0b100 gives
 * true.
 */
package metadata;

public final class BooleanFlagField extends FlagField {

    public BooleanFlagField(int i) {
        super(i, 1);
    }

    public final Boolean readFlag(int i) {
        return Boolean.valueOf(((1 << this.offset) & i) != 0);
    }

    public BooleanFlagField(int i, int i2) {
        super(i, i2);
    }
}
