package similartitles

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario

/**
 * Navigation arguments of the similar-titles list: the content item whose recommendations are
 * listed and the recommendation scenario (similar titles, or titles you might also like).
 */
data class SimilarTitlesArgsViewModel(
    val contentItemId: String,
    val scenario: WelrezoScenario,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("contentItemId", contentItemId)
        putSerializable("scenario", scenario)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimilarTitlesArgsViewModel {
            bundle.classLoader = SimilarTitlesArgsViewModel::class.java.classLoader
            val contentItemId = requireNotNull(bundle.getString("contentItemId")) {
                "Required argument \"contentItemId\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val scenario = bundle.get("scenario") as? WelrezoScenario ?: WelrezoScenario.SimilarTitles
            return SimilarTitlesArgsViewModel(contentItemId, scenario)
        }
    }
}
