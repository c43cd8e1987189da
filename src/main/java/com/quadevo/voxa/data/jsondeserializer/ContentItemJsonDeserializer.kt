/*
 * Parses one content item, attaches its serial chapters, then overlays data stored locally for
 * offline use. Items for which isValid() is not true become null. The inner Gson routes
 * ChapterList through ChapterListJsonDeserializer, which filters chapters and yields null when
 * none survive. The offline lookups run inside runBlocking, so deserialization blocks the calling
 * thread until the repository answers.
 */
package com.quadevo.voxa.data.jsondeserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quadevo.voxa.data.models.Chapter
import com.quadevo.voxa.data.models.ChapterList
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.EbookOfflineMetadata
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking
import app.offline.OfflineMetadataRepository

class ContentItemJsonDeserializer(
    private val contentItemRoomStore: OfflineMetadataRepository
) : JsonDeserializer<Any> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ChapterList::class.java, ChapterListJsonDeserializer())
        .create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        var content = gson.fromJson<ContentItem>(json, ContentItem::class.java)

        if (content?.isValid() == true) {
            val contentItemObject = json?.asJsonObject

            val jsonArrayChapters = contentItemObject?.getAsJsonArray("serial_chapters")

            if (jsonArrayChapters != null) {
                if (!jsonArrayChapters.isJsonNull) {
                    val chapterList = gson.fromJson<ChapterList>(jsonArrayChapters, ChapterList::class.java)
                    chapterList?.let {
                        if (it.chapters.isNotEmpty()) {
                            // Chapters replace the item's chapterList only when at least one
                            // survived filtering; otherwise the value from the first parse stays.
                            content = content?.copy( chapterList = chapterList)
                        }
                    }
                }
            }

            // Load the locally stored offline data for this item
            var offlineChapters: List<Chapter>? = null
            var offlineId: String? = null
            var ebookOfflineMetadata: EbookOfflineMetadata? = null
            // The three lookups run in order in one blocking scope, each receiving the item as
            // updated by the chapter step above.
            runBlocking {
                offlineChapters = contentItemRoomStore.findOfflineChapters(content)
                offlineId = contentItemRoomStore.findOfflineId(content)
                ebookOfflineMetadata = contentItemRoomStore.findEbookOfflineMetadata(content)
            }

            // Offline chapters replace the network chapters with the same id
            val chapters = offlineChapters?.takeIf { it.isNotEmpty() }?.let { offline ->
                val offlineChaptersById = offline.associateBy { it.id }
                // Example: network chapters with ids a, b, c and offline chapters with ids b, d
                // give a, offline b, c, and d is dropped. With no network chapters the whole
                // offline list is used, and with no offline chapters the network list stands.
                content?.chapterList?.chapters?.takeIf { it.isNotEmpty() }?.map { chapter ->
                    offlineChaptersById[chapter.id] ?: chapter // revert to network if null
                } ?: offlineChapters
            } ?: content?.chapterList?.chapters

            // Assign new or revert back to ones assigned from network response
            content = content?.copy(
                chapterList = chapters?.let { ChapterList(it) },
                savedImageFileName = offlineId,
                ebookOfflineMetadata = ebookOfflineMetadata
            )
        } else {
            content = null
        }

        return content
    }

}
