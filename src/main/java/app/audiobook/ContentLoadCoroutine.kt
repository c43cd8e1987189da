/*
 * Fetches the audiobook through getContentItemUseCase, then takes one of two paths depending on
 * startPlayback. Without playback, it fills the page state from the fetched item and may queue the
 * sample. With playback, control runs through loadSerialEpisodes, which stores the serial's other
 * episodes when the item has a serial. It then reaches loadChapters, which runs
 * ChapterCheckCoroutine behind viewModel.ensureAccess. The branches that reach their end clear
 * contentLoadInProgress.
 */
package app.audiobook

import android.net.Uri
import androidx.media3.common.MediaItem
import app.usecase.RequestWrapper
import com.quadevo.voxa.data.api.voxa.ContentAPI
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSectionItemsRequest
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.SectionType
import com.quadevo.voxa.data.models.SerialEpisodeListSortOption
import com.quadevo.voxa.data.models.UseCaseResult
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario

/**
 * Loads the audiobook; without [startPlayback] it fills the page (ratings, recommendations,
 * sample), otherwise it goes on to the serial episodes and the chapter check.
 */
internal class ContentLoadCoroutine(
    private val viewModel: AudiobookContentPageViewModel,
    private val startPlayback: Boolean,
) {
    suspend operator fun invoke() {
        val getContentItemUseCase = viewModel.getContentItemUseCase
        val wrapper = RequestWrapper(
            ContentAPI.ContentItemType.audiobooks,
            viewModel.entityId,
            viewModel.contentItem().welrezoId,
            false
        )
        val useCaseResult = getContentItemUseCase.execute(wrapper)
        // Any result other than Success ends the load here. Only an Error goes to handleError;
        // other result types are dropped without a call.
        if (useCaseResult !is UseCaseResult.Success<*>) {
            if (useCaseResult is UseCaseResult.Error) {
                viewModel.handleError(useCaseResult)
            }
            return
        }
        // The loading indicator is cleared as soon as the item arrives, before either branch runs.
        viewModel.loadingState.setValue(false)
        if (!startPlayback) {
            viewModel.setContentItem((useCaseResult.data as ContentItem))
            viewModel.loadRatings()
            // Two separate recommendation loads run for the same content id, one per scenario.
            viewModel.loadSimilarTitles(
                contentId = (useCaseResult.data as ContentItem).id,
                scenario = WelrezoScenario.SimilarTitles
            )
            viewModel.loadSimilarTitles(
                contentId = (useCaseResult.data as ContentItem).id,
                scenario = WelrezoScenario.YouMightAlsoLike
            )
            val contentItem = useCaseResult.data as ContentItem
            val playbackHolder = viewModel.playbackHolder
            // Only queue the sample when nothing is loaded in the player yet.
            if (playbackHolder.getPlayer().mediaItemCount == 0) {
                // A sample that is null, empty or only whitespace yields no media item, so the
                // player is left empty.
                val mediaItem = if (!contentItem.sample.isNullOrBlank()) {
                    MediaItem.Builder()
                        .setUri(contentItem.sample?.let { Uri.parse(it) })
                        .setMimeType("audio/mpeg")
                        .build()
                } else {
                    null
                }
                if (mediaItem != null) {
                    // The true argument resets the playback position to the start of the sample.
                    playbackHolder.getPlayer().setMediaItems(listOf(mediaItem), true)
                }
            }
            // The loaded flag is set only after onContentItemLoaded, and the in-progress flag is
            // cleared last.
            viewModel.onContentItemLoaded(useCaseResult.data as ContentItem)
            viewModel.isContentLoaded.value = true
            viewModel.contentLoadInProgress.set(false)
            return
        }
        // If the item already has chapters, the profile fetch is skipped. For example, an item
        // with 12 chapters goes straight to the episodes, while one with a null or empty list
        // first fetches the user profile.
        if (!(useCaseResult.data as ContentItem).chapterList?.chapters.isNullOrEmpty()) {
            loadSerialEpisodes(useCaseResult, viewModel, (useCaseResult.data as ContentItem))
            return
        }
        // Only the profile result's type is used. Success continues along the same path as above,
        // Error just clears the in-progress flag, and any other result type leaves the flag as it
        // is.
        val profileResult = viewModel.fetchUserProfileUseCase.execute(Unit)
        if (profileResult is UseCaseResult.Success<*>) {
            loadSerialEpisodes(useCaseResult, viewModel, (useCaseResult.data as ContentItem))
        } else if (profileResult is UseCaseResult.Error) {
            viewModel.contentLoadInProgress.set(false)
        }
    }

    companion object {
        private suspend fun loadChapters(
            viewModel: AudiobookContentPageViewModel,
            result: UseCaseResult<*>,
        ) {
            // The chapter check is passed as a function reference for ensureAccess to run.
            // contentLoadInProgress is cleared only after ensureAccess returns.
            viewModel.ensureAccess(
                (result as UseCaseResult.Success<*>).data as ContentItem,
                ChapterCheckCoroutine(viewModel, result)::invoke
            )
            viewModel.contentLoadInProgress.set(false)
        }

        private suspend fun loadSerialEpisodes(
            result: UseCaseResult<*>,
            viewModel: AudiobookContentPageViewModel,
            contentItem: ContentItem,
        ) {
            // The serial is read from the result, while contentItem is the same fetched item that
            // callers pass in separately.
            val serial = ((result as UseCaseResult.Success<*>).data as ContentItem).serial
            if (serial == null) {
                loadChapters(viewModel, result)
                return
            }
            val request = ContentSectionItemsRequest(
                EntityId(serial.id),
                null,
                null,
                SerialEpisodeListSortOption.FIRST_EPISODES,
                SectionType.SERIAL
            )
            // On Success the other episodes are stored, this one filtered out, and chapters load.
            // On Error chapters load only for an item entirely from the local db; otherwise
            // contentLoadInProgress is cleared.
            val sectionItems = viewModel.getContentSectionItemsUseCase.execute(request)
            if (sectionItems is UseCaseResult.Success<*>) {
                // The other episodes of the serial, keyed by id.
                contentItem.serialEpisodesContentItems = (sectionItems.data as ContentItemList).items
                    .filter { it.id != contentItem.id }
                    .associateBy { it.id }
                    .toMutableMap()
                loadChapters(viewModel, result)
            } else if (sectionItems is UseCaseResult.Error && contentItem.instanceIsEntirelyFromLocalDb) {
                loadChapters(viewModel, result)
            } else if (sectionItems is UseCaseResult.Error) {
                viewModel.contentLoadInProgress.set(false)
            }
        }
    }
}
