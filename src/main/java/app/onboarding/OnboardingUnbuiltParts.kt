// Pieces of OnboardingTitlesViewModel and ChoiceBasedPage over SwitchLambda cases that no file
// holds and whose results only a guess could give: OnboardingTitlesViewModel's lazyState, a
// derived state of case 10 over the titles view model (nothing reads it, so nothing tells what it
// derives from totalCount, titles or secondaryTitles), and ChoiceBasedPage's lazyViewModel, a
// plain lazy (not Koin's inject) of case 9 over the page (the first commit's app.ui2.SwitchLambda,
// whose built cases are the feedback toast only; nothing reads it, and the pages' view model and
// profile repository come from BaseSection's Koin lookups, so nothing tells which view model it
// makes). They stay out of the build (README). Moved here as written.

package app.onboarding

// ui.onboarding.OnboardingTitlesViewModel, after titleRes:

    val lazyState = derivedStateOf(SwitchLambda(10, this))

// app.onboarding.ChoiceBasedPage (Java), a field and its assignment in the constructor:

    public final Lazy lazyViewModel;

        this.lazyViewModel = LazyKt.lazy(new SwitchLambda(9, this));
