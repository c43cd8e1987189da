package com.quadevo.voxa.data.jsondeserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.WelrezoContentSection
import java.lang.reflect.Type
import app.offline.OfflineMetadataRepository
import timber.log.Timber

class WelrezoContentSectionJsonDeserializer(contentItemRoomStore: OfflineMetadataRepository) :
    JsonDeserializer<Any> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ContentItemList::class.java, ContentItemListJsonDeserializer(contentItemRoomStore))
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): Any? {
        var welrezoContentSection: WelrezoContentSection? = null
        try {
            val contentSectionObject = json.asJsonObject

            welrezoContentSection = gson.fromJson(contentSectionObject, WelrezoContentSection::class.java)

            // The list is parsed through ContentItemListJsonDeserializer, so items are validated
            // and merged with offline data before the welrezoId is copied.
            welrezoContentSection.contentItemList = gson.fromJson(
                contentSectionObject.get("items"),
                ContentItemList::class.java
            )

            // The section's welrezoId is copied onto the list and onto every item so each one
            // carries it on its own.
            welrezoContentSection.contentItemList.welrezoId = welrezoContentSection.welrezoId
            welrezoContentSection.contentItemList.items.forEach { it.welrezoId = welrezoContentSection.welrezoId }

        } catch (e: Exception) {
            Timber.d(e.message)
        }

        return welrezoContentSection
    }
}
