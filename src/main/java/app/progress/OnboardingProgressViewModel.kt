package app.progress

import androidx.lifecycle.ViewModel

/**
 * The onboarding progress view model that ViewModelResolver's kind 2 resolves from Koin, written
 * from that one call: it reads nothing of the view model, so it holds nothing. No code asks for
 * kind 2.
 */
class OnboardingProgressViewModel : ViewModel()
