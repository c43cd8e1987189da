/*
 * Card image size variant that stores one fraction exactly as given, with no range check.
 */
package app.download.indicator;

public final class FillHeightFraction extends CardImageSize {
    public final float fraction;

    public FillHeightFraction(float fraction) {
        this.fraction = fraction;
    }
}
