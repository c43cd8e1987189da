/*
 * Builds a ChapterList from a JSON array of chapter objects, checking each entry before handing it
 * to a plain Gson with no registered adapters. An entry that is not an object or fails to parse
 * throws inside the per-entry try, is logged at debug level and left out, so one bad chapter does
 * not cost the others.
 */
package com.quadevo.voxa.data.jsondeserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quadevo.voxa.data.models.Chapter
import com.quadevo.voxa.data.models.ChapterList
import java.lang.reflect.Type
import timber.log.Timber

// Skips chapters without a url or duration; an empty result is returned as null
class ChapterListJsonDeserializer : JsonDeserializer<Any> {

    private val gson = Gson()

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
        if (json == null || json.isJsonNull) {
            return null
        }

        // This throws when the element is not an array, and that exception leaves the method,
        // because the try only wraps each entry.
        val asJsonArray = json.asJsonArray
        val chapters: MutableList<Chapter> = mutableListOf()

        asJsonArray.forEach {
            try {
                val chapterObject = it.asJsonObject
                if (chapterObject.get("url") != null) {
                    if (chapterObject.get("duration") != null) {
                        if (chapterObject.get("url").isJsonNull) {
                            return@forEach
                        }

                        if (chapterObject.get("duration").isJsonNull) {
                            return@forEach
                        }
                        val c = gson.fromJson<Chapter>(it, Chapter::class.java)!!
                        chapters.add(c)
                    }
                }
            } catch (e: Exception) {
                Timber.d(e.message)
            }
        }

        val instance = ChapterList(chapters)

        if (instance.chapters.isEmpty()) {
            return null
        } else {
            return instance
        }
    }

}
