/*
 * Stateless card image size variant exposed as a singleton. Every FillMaxWidth instance equals
 * every other, and hashCode returns a fixed constant, which keeps hashing consistent with that
 * equality.
 */
package app.download.indicator;

public final class FillMaxWidth extends CardImageSize {
    public static final FillMaxWidth instance = new FillMaxWidth();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FillMaxWidth)) {
            return false;
        }
        FillMaxWidth other = (FillMaxWidth) o;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1649499466;
    }

    @Override
    public final String toString() {
        return "FillMaxWidth";
    }
}
