package app.onboarding;

import functions.Factory0;
import lazy.LazyRef;
import memory.VolatileMemoryCache;
import app.network.PriceFormat;
import app.network.StringResource;
import ui.onboarding.EmptyAction;
import ui.onboarding.LoadRecommendedTitles;
import ui.onboarding.OnboardingTitlesViewModel;
import state.MutableValue;
import support.Checks;

import com.quadevo.voxa.core.onboarding.shared.OnboardingRecommendedTitlesSharedSectionViewModel$Mode;

/**
 * A section that cannot be skipped; it loads recommended titles in authenticated mode.
 */
public final class RecommendedTitlesSection extends BaseSection {
    public final OnboardingTitlesViewModel viewModel2;
    public final StringResource titleRes;

    public RecommendedTitlesSection() {
        OnboardingTitlesViewModel onboardingTitlesViewModel = new OnboardingTitlesViewModel(OnboardingRecommendedTitlesSharedSectionViewModel$Mode.AUTHENTICATED);
        this.viewModel2 = onboardingTitlesViewModel;
        StringResource stringResource = new StringResource(2132017815, null);
        this.titleRes = stringResource;
    }

    @Override
    public final PriceFormat getTitle() {
        return this.titleRes;
    }

    @Override
    public final boolean isSkippable() {
        // Overrides the base default of true.
        return false;
    }

    @Override
    public final void prepare(GetContentItemUseCaseContinuation parentViewModel, Factory0 onLoaded) {
        // Unlike the base version, onLoaded is checked but never invoked here; loading goes
        // through the parent's runWithLoading instead.
        Checks.checkNotNullParameter(parentViewModel, "parentViewModel");
        Checks.checkNotNullParameter(onLoaded, "onLoaded");
        EmptyAction emptyAction = EmptyAction.INSTANCE;
        OnboardingTitlesViewModel onboardingTitlesViewModel = this.viewModel2;
        onboardingTitlesViewModel.getClass();
        LazyRef lazyService = onboardingTitlesViewModel.lazyService;
        // The flag is read once, before it is reset below.
        boolean dirty = ((VolatileMemoryCache) lazyService.getValue()).dirty;
        MutableValue totalCount = onboardingTitlesViewModel.totalCount;
        // A dirty cache clears the loaded titles so they are fetched again.
        if (dirty) {
            ((VolatileMemoryCache) lazyService.getValue()).dirty = false;
            totalCount.setValue(null);
            onboardingTitlesViewModel.titles.setValue(null);
            onboardingTitlesViewModel.secondaryTitles.setValue(null);
        }
        // A null count means nothing is loaded yet, either at first or after a dirty reset; a
        // loaded count skips the fetch.
        if ((Integer) totalCount.getValue() == null) {
            parentViewModel.runWithLoading(false, new LoadRecommendedTitles(onboardingTitlesViewModel, emptyAction, null));
        }
    }
}
