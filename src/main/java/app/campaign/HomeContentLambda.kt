package app.campaign

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.compose.player.HomeContent
import app.ui.theme.AppTheme

/**
 * Kind 1 wraps the screen in AppTheme and renders kind 0 inside it. Any kind other than 0 takes
 * the themed path.
 */
class HomeContentLambda(private val owner: HomeFragment2, private val kind: Int) {
    @Composable
    fun Content() {
        val fragment = owner
        when (kind) {
            0 -> {
                // Only an exact true shows the loading content; false or null shows the full home
                // content.
                if (fragment.viewModel.isLoading.collectAsState().value == true) {
                    fragment.ComposeContent()
                } else {
                    val sections = fragment.viewModel.sections
                    val isSubscriber = fragment.viewModel.isSubscriber()
                    val onCategoryClick = fragment.viewModel.onCategoryClick
                    val onMiniCallToActionClick = fragment.viewModel.onMiniCallToActionClick
                    // Next-page and reload use HomeCallbackAdapter kinds 0 and 1, which require
                    // the view model as owner.
                    HomeContent(
                        sections = sections,
                        isSubscriber = isSubscriber,
                        onCategoryClick = onCategoryClick,
                        onBannerClick = fragment.viewModel.onBannerClick,
                        onMiniCallToActionClick = onMiniCallToActionClick,
                        onSectionClick = fragment.viewModel.onSectionClick,
                        onPlayableItemClick = fragment.viewModel.onPlayableItemClick,
                        onItemClick = fragment.viewModel.onItemClick,
                        onCallToActionClick = fragment.viewModel.onCallToActionClick,
                        onDisplayUnitViewed = fragment.viewModel.onDisplayUnitViewed,
                        onNextPageRequest = HomeCallbackAdapter(0, fragment.viewModel),
                        onReloadRequest = HomeCallbackAdapter(1, fragment.viewModel)
                    )
                }
            }
            else -> {
                AppTheme {
                    HomeContentLambda(fragment, 0).Content()
                }
            }
        }
    }
}
