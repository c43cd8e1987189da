/*
 * Onboarding page for recommended titles: it has a fixed title, cannot be skipped, and on prepare
 * loads titles through its own titles view model in authenticated mode. The view model's lazily
 * resolved cache carries a dirty flag. Prepare consumes that flag by resetting it and clearing the
 * total count and both title lists, then asks the parent view model to start a load only while the
 * total count is null.
 */
package app.onboarding;

import app.cache.VolatileMemoryCache;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.network.PriceFormat;
import app.network.StringResource;
import ui.onboarding.EmptyAction;
import ui.onboarding.LoadRecommendedTitles;
import ui.onboarding.OnboardingTitlesViewModel;
import androidx.compose.runtime.MutableState;

import com.quadevo.voxa.core.onboarding.shared.OnboardingRecommendedTitlesSharedSectionViewModel;

public final class RecommendedTitlesSection extends BaseSection {
    public final OnboardingTitlesViewModel viewModel2;
    public final StringResource titleRes;

    public RecommendedTitlesSection() {
        // The titles view model is created per page instance, so loaded titles live exactly as
        // long as this page object.
        OnboardingTitlesViewModel onboardingTitlesViewModel = new OnboardingTitlesViewModel(OnboardingRecommendedTitlesSharedSectionViewModel.Mode.AUTHENTICATED);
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
        return false;
    }

    @Override
    public final void prepare(OnboardingViewModel parentViewModel, Function0<Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(parentViewModel, "parentViewModel");
        Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
        EmptyAction emptyAction = EmptyAction.INSTANCE;
        OnboardingTitlesViewModel onboardingTitlesViewModel = this.viewModel2;
        onboardingTitlesViewModel.getClass();
        Lazy lazyService = onboardingTitlesViewModel.getLazyService();
        boolean dirty = ((VolatileMemoryCache) lazyService.getValue()).dirty;
        MutableState totalCount = onboardingTitlesViewModel.getTotalCount();
        // A dirty cache clears the loaded titles so they are fetched again.
        if (dirty) {
            ((VolatileMemoryCache) lazyService.getValue()).dirty = false;
            // Nulling the total count is what makes the check below start a fresh load.
            totalCount.setValue(null);
            onboardingTitlesViewModel.getTitles().setValue(null);
            onboardingTitlesViewModel.getSecondaryTitles().setValue(null);
        }
        // A non-null count means titles are already loaded, so a later prepare reuses them; the
        // load task receives this page's view model and the empty action.
        if ((Integer) totalCount.getValue() == null) {
            parentViewModel.runWithLoading(false, new LoadRecommendedTitles(onboardingTitlesViewModel, emptyAction));
        }
    }
}
