package app.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.content.detail.ContentDetailViewModel
import app.details.EpisodesHeader
import app.content.detail.ItemClickRef
import com.quadevo.voxa.data.models.ContentItem
import coroutines.context.ComposableLambdas
import kotlin.jvm.internal.Lambda

/**
 * Lambda bodies selected by [kind]:
 *
 *  1: advances an [UpdatableAnimationState] by one frame and passes the consumed delta on.
 *  2: draws the content, then the handle image shifted by [f] and rotated by 45 degrees.
 *  3: computes the modal bottom sheet anchors for the measured sheet size.
 *  otherwise: adds the episodes header and the episode items to a lazy list.
 *
 * Kinds 1 to 3, library code R8 merged in, were moved as written to ContentLambdaLibraryCases.kt,
 * which stays out (not-yet-built.txt, README).
 */
class ContentLambda(
    val p0: Any,
    val p1: Any,
    val f: Float,
    /** Call-site index. */
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        else -> {
            val scope = arg as LazyListScope
            val episodesHeaderVM = p0 as ContentDetailViewModel
            val episodeList = episodesHeaderVM.contentList
            // A null or empty list adds nothing, not even the header.
            if (episodeList != null && episodeList.takeIf { it.getItemCount() > 0 } != null) {
                val contentState = p1 as State<*>
                scope.item(key = "episodes-header", contentType = "episodes-header") {
                    EpisodesHeader(episodesHeaderVM)
                }
                // The header is added even when no current item is set; episode items need a
                // non-null ContentItem.
                val value = contentState.value as ContentItem?
                if (value != null) {
                    val featureFlagStateList = episodesHeaderVM.isGated()
                    val onFavoriteButtonClick = ItemClickRef(1, episodesHeaderVM)
                    val onVideoItemClick = ItemClickRef(2, episodesHeaderVM)
                    ComposableLambdas.episodeList(
                        scope,
                        value,
                        f,
                        featureFlagStateList,
                        onFavoriteButtonClick,
                        onVideoItemClick,
                        episodesHeaderVM::onIconWithTextButtonClick,
                        episodesHeaderVM::onDownloadButtonClick
                    )
                }
            }
            Unit
        }
    }
}
