/*
 * Parses a content section and fills it from its items field according to the section's content
 * type. Category sections read items as a list of Category and return early. Every other type,
 * including a missing one, reads items through ContentItemListJsonDeserializer and falls back to
 * an empty list when Gson yields null. Any exception is logged, and the method returns the partly
 * filled section, or null if parsing failed before the section existed.
 */
package com.quadevo.voxa.data.jsondeserializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItemList
import com.quadevo.voxa.data.models.ContentSection
import com.quadevo.voxa.data.models.ContentSectionType
import java.lang.reflect.Type
import app.offline.OfflineMetadataRepository
import timber.log.Timber

class ContentSectionJsonDeserializer(
    contentItemRoomStore: OfflineMetadataRepository
) : JsonDeserializer<Any> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ContentItemList::class.java, ContentItemListJsonDeserializer(contentItemRoomStore))
        .create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): Any? {
        var contentSection: ContentSection? = null
        try {
            val contentSectionObject = json.asJsonObject

            contentSection = gson.fromJson(contentSectionObject, ContentSection::class.java)

            if (contentSection?.contentType != null) {
                when (contentSection.contentType) {
                    ContentSectionType.CATEGORY -> {
                        val categoryList: List<Category>? = gson.fromJson(
                            contentSectionObject.get("items"),
                            object : TypeToken<List<Category>>() {}.type
                        )
                        // When items is absent this throws, and the catch below logs it before the
                        // section is returned with categories left unassigned.
                        contentSection.categories = categoryList!!
                        return contentSection
                    }
                    else -> {
                    }
                }
            }

            contentSection?.contentItemList = gson.fromJson(
                contentSectionObject.get("items"),
                ContentItemList::class.java
            ) ?: ContentItemList(emptyList())
        } catch (e: Exception) {
            Timber.d(e.message)
        }

        return contentSection
    }
}
