package app.download.indicator;

import coroutines.context.ComposableLambdas;

public final class FillWidthFraction extends ComposableLambdas {
    public final float fraction;

    /**
     * fraction is final, so each instance keeps one fixed value.
     */
    public FillWidthFraction(float fraction) {
        this.fraction = fraction;
    }
}
