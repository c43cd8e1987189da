package app.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import com.quadevo.voxa.core.categories.CategoriesFragment
import ui.compose.ScrollableList
import app.ui.fragment.ComposeContent
import app.ui.theme.ThemedCard

/**
 * Compose content of the categories screen.
 *
 * `kind` selects what is drawn:
 *  - 0: the error view while the view model reports an error, otherwise the categories list
 *  - any other value: the same content wrapped in the app theme
 */
class CategoriesContent(
    private val fragment: CategoriesFragment,
    private val kind: Int,
) {

    @Composable
    fun renderContent() {
        when (kind) {
            0 -> renderCategories()
            else -> ThemedCard {
                // The themed path draws a kind-0 instance, so theming is applied once and the
                // content is the same as the unthemed path.
                CategoriesContent(fragment, 0).renderContent()
            }
        }
    }

    @Composable
    private fun renderCategories() {
        // Before LiveData emits, the observed value is null, which counts as no error, so the list
        // is drawn.
        val noInternet = fragment.getViewModel().noInternetPublic
        if (remember(noInternet) { noInternet.asFlow() }.collectAsState(noInternet.value).value == true) {
            fragment.ComposeContent()
        } else {
            ScrollableList(
                fragment.getViewModel().categoriesState.value,
                onCategoryClick = fragment.getViewModel().onCategoryClick,
            )
        }
    }
}
