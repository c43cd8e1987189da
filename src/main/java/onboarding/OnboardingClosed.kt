package onboarding

/** Onboarding is over for a subscribed user: the onboarding screen closes. */
object OnboardingClosed
