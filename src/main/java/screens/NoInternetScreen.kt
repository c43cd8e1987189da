package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.ui.fragment.BaseViewModel
import app.ui.fragment.NoInternetContent

/**
 * A My Library screen's frame (MyLibraryRootFragment, MyLibraryFilteredListFragment): the view
 * model's no-internet state while its noInternetPublic is true, otherwise the content; on a tablet
 * the content keeps a phone's width, centred.
 */
@Composable
fun NoInternetScreen(viewModel: BaseViewModel, isTablet: Boolean, content: @Composable () -> Unit) {
    val noInternetData = viewModel.noInternetPublic
    val noInternet = remember(noInternetData) { noInternetData.asFlow() }.collectAsState(noInternetData.value).value
    if (noInternet == true) {
        NoInternetContent(viewModel)
        return
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        Box(if (isTablet) Modifier.widthIn(max = 600.dp) else Modifier.fillMaxWidth()) {
            content()
        }
    }
}
