package app.categories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.quadevo.voxa.core.categories.CategoriesFragment
import ui.compose.ScrollableList
import app.ui.theme.ThemeCards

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
            else -> ThemeCards.Theme {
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
        if (fragment.viewModel.showError.observeAsState().value == true) {
            fragment.ErrorContent()
        } else {
            ScrollableList(
                fragment.viewModel.categoriesState.value,
                onCategoryClick = fragment.viewModel.onCategoryClick,
            )
        }
    }
}
