package app.download.indicator;

import coroutines.context.ComposableLambdas;

public final class FillMaxHeight extends ComposableLambdas {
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
