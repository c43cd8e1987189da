package app.contentpage

import androidx.compose.runtime.Composable
import app.ui.theme.ThemeCards

/** Root composition of a content page: the page's own content inside the themed card. */
internal fun pageContent(page: ContentPageFragment): @Composable () -> Unit = {
    ThemeCards.ThemedCard { page.RenderContent() }
}
