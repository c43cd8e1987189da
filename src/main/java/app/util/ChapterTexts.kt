package app.util

import com.quadevo.voxa.data.models.ContentItem

// The player's and the dock's title and author for a chapter index (PlayerActionReference kind 6,
// VoxaDockPlayerControlView.showChapter): those of the serial episode the chapter belongs to, or of
// the item itself for its own chapters. Written from those callers.

private fun episodeOf(chapterIndex: Int, item: ContentItem?): ContentItem? {
    val resourceId = item?.getResourceIdByChapterIndex(chapterIndex)
    return if (resourceId == null || resourceId == item.id) item else item.serialEpisodesContentItems?.get(resourceId) ?: item
}

fun chapterTitle(chapterIndex: Int, item: ContentItem?): String = episodeOf(chapterIndex, item)?.title ?: ""

fun chapterAuthor(chapterIndex: Int, item: ContentItem?): String = episodeOf(chapterIndex, item)?.authorsString() ?: ""
