/*
 * Holds the state for the recommended-titles onboarding step. It has three services resolved on
 * first use through synchronized lazies, plus Compose state for the total count and the two title
 * lists. That state stays null until a load writes it. The subtitle resource is fixed at
 * construction according to the mode.
 */
package ui.onboarding

import androidx.compose.runtime.mutableStateOf
import app.network.StringResource
import app.onboarding.KoinServiceLookup
import com.quadevo.voxa.R
import com.quadevo.voxa.core.onboarding.shared.OnboardingRecommendedTitlesSharedSectionViewModel.Mode
import org.koin.core.component.KoinComponent

class OnboardingTitlesViewModel(val mode: Mode) :
    KoinComponent {
    /**
     * Each lazy passes KoinServiceLookup a different number, and the value is resolved once, on
     * first access.
     */
    val userSection = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceLookup(this, null, 4))
    val profileUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceLookup(this, null, 5))
    val lazyService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceLookup(this, null, 6))
    val totalCount = mutableStateOf<Int?>(null)
    val titles = mutableStateOf<List<Any?>?>(null)
    val secondaryTitles = mutableStateOf<List<Any?>?>(null)
    val titleRes = StringResource(
        R.string.auth_onboarding_recommended_titles_title,
        null
    )
    // lazyState, a derived state nothing reads, is in app/onboarding/OnboardingUnbuiltParts.kt.
    val subtitleRes: StringResource = when (
        mode
    ) {
        // The mode cannot change after construction, so the subtitle picked here stays fixed for
        // the lifetime of the view model.
        Mode.AUTHENTICATED -> StringResource(
            R.string.auth_onboarding_recommended_titles_subtitle_authenticated,
            null
        )

        Mode.NOT_AUTHENTICATED -> StringResource(
            R.string.auth_onboarding_recommended_titles_subtitle_guest,
            null
        )
    }
}
