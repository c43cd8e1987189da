/*
 * Lets consumption start only when the loaded item has chapters. It reads the chapter list from
 * the stored result. A missing or empty list leaves a breadcrumb and ends the call. A non-empty
 * list goes to performLibraryAction together with a ContentLoadedAction built from the same
 * result.
 */
package app.audiobook

import com.bugsnag.android.Bugsnag
import com.quadevo.voxa.core.player.NoChaptersException
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.UseCaseResult

/**
 * Starts consumption of the loaded audiobook when it has chapters; otherwise reports the
 * missing chapters to Bugsnag, notifying at most once.
 */
internal class ChapterCheckCoroutine(
    private val viewModel: AudiobookContentPageViewModel,
    private val result: UseCaseResult<*>,
) {
    suspend operator fun invoke() {
        // The casts throw unless the result is a Success carrying a ContentItem, so the caller
        // must pass a result it has already checked.
        val chapters = ((result as UseCaseResult.Success<*>).data as ContentItem).chapterList?.chapters
        if (chapters.isNullOrEmpty()) {
            Bugsnag.leaveBreadcrumb(
                "Attempting to consume audio as a premium user, but no chapters are available. Possible issue with renewal webhook not received for this user from RevenueCat."
            )
            // The flag sits on the shared bugsnagManager, so every empty attempt leaves a
            // breadcrumb but only the first one sends a notification.
            if (!viewModel.bugsnagManager.hasReportedNoChapters) {
                Bugsnag.notify(
                    NoChaptersException("Attempting to consume audio as a premium user, but no chapters are available. Possible issue with renewal webhook not received for this user from RevenueCat.")
                )
                viewModel.bugsnagManager.hasReportedNoChapters = true
            }
            return
        }
        viewModel.performLibraryAction(result.data as ContentItem, ContentLoadedAction(viewModel, result))
    }
}
