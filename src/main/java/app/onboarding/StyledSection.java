package app.onboarding;

import app.dispatch.BindingAdapters;
import app.ui2.SwitchLambda;
import lazy.LazyValue;
import app.network.PriceFormat;
import app.network.StringResource;

public abstract class StyledSection extends BaseSection {
    public final LazyValue lazyViewModel;
    public final StringResource titleRes;

    /**
     * The title is fixed per instance; the view model is created only on first access.
     */
    public StyledSection() {
        StringResource stringResource = new StringResource(2132017814, null);
        this.titleRes = stringResource;
        this.lazyViewModel = BindingAdapters.lazy(new SwitchLambda(9, this));
    }

    public abstract StringResource getTextResource();

    @Override
    public final PriceFormat getTitle() {
        return this.titleRes;
    }
}
