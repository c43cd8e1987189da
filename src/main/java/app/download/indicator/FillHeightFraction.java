package app.download.indicator;

import coroutines.context.ComposableLambdas;

public final class FillHeightFraction extends ComposableLambdas {
    public final float fraction;

    /**
     * fraction is final, so each instance keeps one fixed value.
     */
    public FillHeightFraction(float fraction) {
        this.fraction = fraction;
    }
}
