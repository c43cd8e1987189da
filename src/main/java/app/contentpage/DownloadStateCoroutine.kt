package app.contentpage

import com.quadevo.voxa.shared.utils.offline.DownloadState
import kotlinx.coroutines.CoroutineScope

/** Fetches the download state of the view model's content item and passes it back to the view model. */
internal fun downloadStateCoroutine(
    vm: ContentPageViewModel
): suspend CoroutineScope.() -> Unit = {
    val downloadState: DownloadState = vm.getFeedStore().getDownloadState(vm.getContentItem())
    vm.updateDownloadIndicator(downloadState)
}
