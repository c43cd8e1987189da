/*
 * A flag field whose bits select one RatingItem: the width comes from the number of entries, and
 * readEnum matches the extracted bits against each entry's number.
 */
package metadata;

import ratings.RatingItem;

public final class EnumFlagField extends FlagField {
    public final RatingItem[] enumValues;

    public EnumFlagField(int i, RatingItem[] enumArr) {

        super(i, bitWidthOf(enumArr));
        this.enumValues = enumArr;
    }

    // Number of bits needed to store the highest entry index
    private static int bitWidthOf(RatingItem[] enumArr) {
        if (enumArr == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
        }
        // The width is the position of the highest set bit of the last index plus one, e.g. 5
        // entries give index 4, binary 100, so width 3; a single entry still takes one bit.
        int i = enumArr.length - 1;
        if (i == 0) {
            return 1;
        } else {
            int i2 = 31;
            while (true) {
                if (i2 < 0) {
                    throw new IllegalStateException("Empty enum: " + enumArr.getClass());
                } else if ((((1 << i2) & i) != 0 ? 1 : 0) != 0) {
                    return i2 + 1;
                } else {
                    i2--;
                }
            }
        }
    }

    public final Object readEnum(int i) {
        RatingItem[] ratingItemArr = this.enumValues;
        int i2 = 0;
        int length = ratingItemArr.length;
        RatingItem ratingItem = null;
        while (true) {
            if (i2 >= length) {
                break;
            }
            RatingItem ratingItem2 = ratingItemArr[i2];
            // Masks bitWidth bits at offset and shifts them down, e.g. offset 3, width 2 and flags
            // 0b10110 yield 2; with no matching number the result is null.
            if (ratingItem2.getNumber() == ((((1 << this.bitWidth) - 1) << this.offset) & i) >> this.offset) {
                ratingItem = ratingItem2;
                break;
            }
            i2++;
        }
        return ratingItem;
    }
}
