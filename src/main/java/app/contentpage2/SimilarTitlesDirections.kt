package app.contentpage2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.quadevo.voxa.R
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario

/** From a content page to the list of its similar titles (SimilarTitlesFragment's arguments). */
class SimilarTitlesDirections(val contentItemId: String, val scenario: WelrezoScenario) : NavDirections {
    override val actionId: Int = R.id.similarTitlesFragment

    override val arguments: Bundle
        get() = bundleOf("contentItemId" to contentItemId, "scenario" to scenario)
}
