package app.onboarding;

import app.network.PriceFormat;
import app.network.StringResource;

/**
 * A page where the user picks from choices (the interests page and the time target page): both
 * share one title, and each brings its own text.
 */
public abstract class ChoiceBasedPage extends BaseSection {
    public final StringResource titleRes;

    /**
     * The title is fixed per instance; the view model is created only on first access.
     */
    public ChoiceBasedPage() {
        StringResource stringResource = new StringResource(2132017814, null);
        this.titleRes = stringResource;
    }

    public abstract StringResource getTextResource();

    @Override
    public final PriceFormat getTitle() {
        return this.titleRes;
    }
}
