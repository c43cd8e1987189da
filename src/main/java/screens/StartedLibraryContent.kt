/*
 * Adapts the started-titles screen's typed models and callbacks to LibraryEmptyStateContent, whose
 * callback parameters take untyped values. The toolbar title, the header and the optional sort
 * menu are folded into one LibraryHeaderModel, and the empty state is fixed to the ROOT model.
 * Each callback is wrapped in a lambda that forwards its arguments, casting them where this
 * function's type is narrower than the callee's.
 */
package screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.player.ContentSource
import app.compose.player.LibraryEmptyStateContent
import app.content.ui.ContextualMenuModel
import app.content.ui.HeaderWithOptionModel
import app.content.ui.LibraryHeaderModel
import app.content.ui.ToolbarModel
import app.download.indicator.CardEvent
import app.download.indicator.LibraryCardModel
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.compose.organisms.LibraryEmptyStateModel
import com.quadevo.voxa.data.models.ContentItem

/**
 * My Library's first screen (ToolbarContentComposable, for StartedLibraryViewModel), handed on to
 * the first commit's LibraryEmptyStateContent (app.compose.content.LibraryScreen draws it): the
 * [title] and the started titles' [header] with its [sortMenu] as one LibraryHeaderModel, the
 * root's empty state, and the callbacks in their order.
 */
@Composable
fun StartedLibraryContent(
    cards: List<LibraryCardModel>,
    title: ToolbarModel,
    contentSource: ContentSource?,
    header: HeaderWithOptionModel,
    enabled: Boolean,
    isLoading: Boolean,
    sortMenu: ContextualMenuModel?,
    onCardClick: (Any?) -> Any?,
    onTitleExpand: () -> Any?,
    onTitleCollapse: () -> Any?,
    onSortOptionClick: (Any?) -> Any?,
    onContentItemClick: (Any?) -> Any?,
    onLeaveRatingClick: (Any?) -> Any?,
    onMenuAction: (Any?, CardEvent) -> Any?,
    onDownloadClick: (ContentItem, DownloadIndicatorWithTextModel.Action?) -> Any?,
    onNextPageRequest: () -> Any?,
    onReloadRequest: () -> Any?,
    onRefresh: () -> Any?,
    onScroll: (Float) -> Any?,
) {
    // Arguments are positional, so their order must match LibraryEmptyStateContent's parameter
    // list exactly, and the plain Modifier adds no size or padding of its own. The menu, download
    // and scroll wrappers cast their untyped arguments. A value of another type throws instead of
    // being ignored, while a null download action passes through as Action?.
    LibraryEmptyStateContent(
        cards,
        LibraryHeaderModel(title, header, sortMenu),
        contentSource,
        LibraryEmptyStateModel.ROOT,
        enabled,
        isLoading,
        Modifier,
        { onCardClick(it) },
        { onTitleExpand() },
        { onTitleCollapse() },
        { onSortOptionClick(it) },
        { onContentItemClick(it) },
        { onLeaveRatingClick(it) },
        { item, event -> onMenuAction(item, event as CardEvent) },
        { item, action -> onDownloadClick(item as ContentItem, action as DownloadIndicatorWithTextModel.Action?) },
        { onNextPageRequest() },
        { onReloadRequest() },
        { onRefresh() },
        { onScroll(it as Float) },
    )
}
