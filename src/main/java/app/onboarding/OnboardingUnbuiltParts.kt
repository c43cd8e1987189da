// Pieces of ViewModelResolver and OnboardingTitlesViewModel that name classes existing nowhere
// and that no code reaches: ViewModelResolver's kinds 2 and 7 (an onboarding progress view
// model and the playback speed options' view model, which exist nowhere; the only caller asks for
// kind 6), and OnboardingTitlesViewModel's lazyState (a derived state of a
// SwitchLambda case that exists nowhere; nothing reads it), and ChoiceBasedPage's lazyViewModel
// (the same, case 9). They can't compile, so they stay out
// of the build (README). Moved here as written.

package app.onboarding

import app.progress.OnboardingProgressViewModel
import player.speed.SpeedViewModel

// ViewModelResolver.invoke, in its when (kind):

            2 -> {
                return resolve(OnboardingProgressViewModel::class)
            }

            7 -> {
                return resolve(SpeedViewModel::class)
            }

// ui.onboarding.OnboardingTitlesViewModel, after titleRes:

    val lazyState = derivedStateOf(SwitchLambda(10, this))

// app.onboarding.ChoiceBasedPage (Java), a field and its assignment in the constructor:

    public final Lazy lazyViewModel;

        this.lazyViewModel = LazyKt.lazy(new SwitchLambda(9, this));

