package coroutines.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ui.ContentItemHolder
import app.download.indicator.CardEvent
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.data.models.ContentItem
import components.LibraryItemRow
import app.ui.fragment.BaseViewModel
import app.ui.fragment.NoInternetContent

/**
 * The composable-lambda helpers that the recovered screens (RatingsFragmentContent,
 * ToolbarContentLambda) call with an explicit composer, written from those calls.
 */
object ComposableLambdas {

    /** [block], a (Composer, Int) function, as a composable lambda remembered under [key]. */
    @Suppress("UNCHECKED_CAST")
    fun composableLambda(composer: Composer, key: Int, block: Any): (Composer, Int) -> Unit =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block) as (Composer, Int) -> Unit

    /** [block], a (Composer, Int) function, as a composable-lambda singleton remembered under [key]. */
    @JvmStatic
    fun create(key: Int, block: Any, tracked: Boolean): compose.ComposedLayout =
        compose.ComposedLayout(androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block))

    /**
     * The screen's no-internet state: retry ([onRetry]) loads it again; with [showDownloaded], a
     * second button opens the downloaded titles.
     */
    @Suppress("UNUSED_PARAMETER")
    fun NoInternetState(
        viewModel: BaseViewModel, modifier: Any?, showDownloaded: Boolean, onDownloaded: () -> Unit,
        onRetry: () -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = draw(composer) { NoInternetContent(viewModel, showDownloaded) }

    /**
     * A series' episode rows (app.lambdas.ContentLambda's list): each of [episodes] as a library
     * row, [padding] on either side; a tap opens the episode ([onOpen]), its rating prompt
     * [onLeaveRating], its menu [onMenuAction] and [onDownload]. Keys are the [serial]'s.
     */
    fun episodeList(
        scope: LazyListScope, serial: ContentItem, padding: Float, episodes: List<ContentItemHolder>,
        onOpen: (Any?) -> Unit, onLeaveRating: (Any?) -> Unit, onMenuAction: (Any?, CardEvent) -> Boolean,
        onDownload: (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Unit,
    ) = scope.items(episodes, key = { "${serial.id}/${it.contentItem.id}" }) { holder ->
        Box(Modifier.padding(horizontal = padding.dp)) { LibraryItemRow(holder, onOpen, onLeaveRating, onMenuAction, onDownload) }
    }

    /** Runs [content] in [composer], as a composable lambda is called from compiled code. */
    @Suppress("UNCHECKED_CAST")
    fun draw(composer: Any, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
}
