/*
 * Card image size variant that stores one fraction exactly as given, with no range check.
 */
package app.download.indicator;

public final class FillWidthFraction extends CardImageSize {
    public final float fraction;

    public FillWidthFraction(float fraction) {
        this.fraction = fraction;
    }
}
