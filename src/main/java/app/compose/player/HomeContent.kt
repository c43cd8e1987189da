package app.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.work.CategoryScreen
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection

/**
 * A home tab's feed (HomeContentLambda): its sections, as a category page shows them (CategoryScreen),
 * each tap handed to its callback; nearing the end asks for the next page. The banner, call-to-action
 * and display-unit callbacks and the reload are taken for the feed's cards, which this list doesn't
 * draw yet.
 */
@Composable
fun HomeContent(
    sections: List<*>?,
    isSubscriber: Boolean,
    onCategoryClick: (Category) -> Unit,
    onBannerClick: (Any) -> Unit,
    onMiniCallToActionClick: (Any) -> Unit,
    onSectionClick: (ContentSection) -> Unit,
    onPlayableItemClick: (ContentItem) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onCallToActionClick: (Any) -> Unit,
    onDisplayUnitViewed: (Any) -> Unit,
    onNextPageRequest: () -> Unit,
    onReloadRequest: () -> Unit,
) {
    val state = remember { LibraryState() }
    state.itemsState.value = sections?.filterIsInstance<ContentSection>()
    CategoryScreen(
        state = state,
        isSubscriber = isSubscriber,
        itemClick = onItemClick,
        categoryClick = onCategoryClick,
        sectionClick = onSectionClick,
        contentClick = onPlayableItemClick,
        loadItems = onNextPageRequest,
        hasNextPage = { true },
    )
}
