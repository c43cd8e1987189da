/*
 * Stateless card image size variant exposed as a singleton. Every FillMaxHeight instance equals
 * every other, and hashCode returns a fixed constant, which keeps hashing consistent with that
 * equality.
 */
package app.download.indicator;

public final class FillMaxHeight extends CardImageSize {
    public static final FillMaxHeight instance = new FillMaxHeight();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FillMaxHeight)) {
            return false;
        }
        FillMaxHeight other = (FillMaxHeight) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return -27870665;
    }

    @Override
    public final String toString() {
        return "FillMaxHeight";
    }
}
