package app.campaign

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.asFlow
import androidx.compose.ui.Modifier
import app.compose.player.ContentSectionBlock
import app.ui.fragment.ComposeContent
import app.ui.theme.ThemedCard

/**
 * Kind 1 wraps the screen in the app's theme (ThemedCard) and renders kind 0 inside it. Any kind other than 0 takes
 * the themed path.
 */
class HomeContentLambda(private val owner: HomeCategoryFragment, private val kind: Int) {
    @Composable
    fun Content() {
        val fragment = owner
        when (kind) {
            0 -> {
                // Only an exact true shows the loading content; false or null shows the full home
                // content.
                val noInternet = fragment.getViewModel().noInternetPublic
                if (remember(noInternet) { noInternet.asFlow() }.collectAsState(noInternet.value).value == true) {
                    fragment.ComposeContent()
                } else {
                    val sections = fragment.getViewModel().uiState
                    val onCategoryClick = fragment.getViewModel().onCategoryClick
                    val onMiniCallToActionClick = fragment.getViewModel().onMiniCallToActionClick
                    // Next-page and reload use HomeCallbackAdapter kinds 0 and 1, which require
                    // the view model as owner. The campaign banners (onBannerClick,
                    // onDisplayUnitViewed) have no place in the feed's list.
                    ContentSectionBlock(
                        state = sections,
                        isLoading = fragment.getViewModel().loadingController.isLoading(),
                        modifier = Modifier.fillMaxSize(),
                        onCategoryClick = onCategoryClick,
                        onMiniCallToActionClick = onMiniCallToActionClick,
                        onSectionClick = fragment.getViewModel().onSectionClick,
                        onActionClick = fragment.getViewModel().onPlayableItemClick,
                        onItemClick = fragment.getViewModel().onItemClick,
                        onCallToActionClick = fragment.getViewModel().onCallToActionClick,
                        content = HomeCallbackAdapter(0, fragment.getViewModel()),
                        onDismiss = HomeCallbackAdapter(1, fragment.getViewModel())
                    )
                }
            }
            else -> {
                ThemedCard {
                    HomeContentLambda(fragment, 0).Content()
                }
            }
        }
    }
}
