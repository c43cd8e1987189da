/*
 * Renders the category page inside a ThemedCard and switches on the view model's noInternetPublic
 * LiveData. When that flag is true it shows the fragment's ComposeContent. Otherwise it shows a
 * ContentSectionBlock wired to the view model's sections state, its paging controller and its four
 * click handlers.
 */
package app.categorypage

import app.ui.fragment.ComposeContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.asFlow
import app.ui.theme.ThemedCard
import app.compose.player.ContentSectionBlock
import com.quadevo.voxa.core.categories.page.CategoryPageFragment

public class CategoryPageContent(val fragment: CategoryPageFragment) {
    @Composable
    fun renderContent() {
        ThemedCard {
            val noInternetData = fragment.getViewModel().noInternetPublic
            // The flow is remembered per LiveData instance so it is not rebuilt on every
            // recomposition. Its initial value is the LiveData's current value, so the first frame
            // already reflects it.
            val noInternet by remember(noInternetData) { noInternetData.asFlow() }.collectAsState(noInternetData.value)
            when {
                // Only an explicit true takes this branch; a null or false value shows the section
                // list.
                noInternet == true -> fragment.ComposeContent()
                else -> {
                    with(fragment.getViewModel()) {
                        // The content lambda asks the paging controller for the next page, and
                        // dismissing resets the paging controller.
                        ContentSectionBlock(
                            state = sectionsState,
                            isLoading = pagingController.isLoading(),
                            modifier = Modifier.fillMaxSize(),
                            onActionClick = itemClickHandler,
                            onCategoryClick = categoryClickHandler,
                            onSectionClick = sectionClickHandler,
                            onItemClick = contentClickHandler,
                            content = { pagingController.loadNextPage() },
                            onDismiss = { pagingController.reset() }
                        )
                    }
                }
            }
        }
    }
}
