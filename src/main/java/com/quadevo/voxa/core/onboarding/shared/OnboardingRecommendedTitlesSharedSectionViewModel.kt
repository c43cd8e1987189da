/*
 * Only wraps the Mode enum: authenticated or not authenticated.
 */
package com.quadevo.voxa.core.onboarding.shared

class OnboardingRecommendedTitlesSharedSectionViewModel {
    enum class Mode { AUTHENTICATED, NOT_AUTHENTICATED }
}
