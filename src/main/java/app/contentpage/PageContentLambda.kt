package app.contentpage

import androidx.compose.runtime.Composable
import app.ui.theme.ThemedCard

/** Root composition of a content page: the page's own content inside the themed card. */
internal fun pageContent(page: ContentPageFragment): @Composable () -> Unit = {
    ThemedCard { page.renderContent() }
}
