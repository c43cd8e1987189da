package app.home

import app.ui.binding2.NavContentPageAction
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams

/** The home screen's way to a content page (the graph's global action). */
object HomeContainerDirections {
    fun actionToContentPage(internalParams: ContentPageContainerFragmentInternalParams) = NavContentPageAction(internalParams)
}
