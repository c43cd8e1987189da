/*
 * Parses a JSON array of content items into a ContentItemList, sending each element through
 * ContentItemJsonDeserializer so validation and offline merging apply to every item. Items that
 * deserialize to null are skipped, and items that throw are logged and skipped, so the list keeps
 * only non-null items in their original order. A null input gives an empty list rather than null.
 */
package com.quadevo.voxa.data.jsondeserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentItemList
import java.lang.reflect.Type
import app.offline.OfflineMetadataRepository
import timber.log.Timber

class ContentItemListJsonDeserializer(contentItemRoomStore: OfflineMetadataRepository) :
    JsonDeserializer<Any> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ContentItem::class.java, ContentItemJsonDeserializer(contentItemRoomStore))
        .create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        if (json == null) {
            return ContentItemList(emptyList())
        }

        val jsonArray = json.asJsonArray
        val items: MutableList<ContentItem> = mutableListOf()

        jsonArray.forEach {
            try {
                val a = gson.fromJson(it, ContentItem::class.java)
                if (a != null) {
                    items.add(a)
                }
            } catch (e: Exception) {
                Timber.d(e.message)
            }
        }

        return ContentItemList(items)
    }

}
