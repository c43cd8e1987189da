/*
 * Deserializes a JSON image object into an ordered set of image entries, one for each recognized
 * format key. The read loop keeps the latest "host" string and prepends it to every format URL
 * that follows, so the object must list "host" before its formats; format keys that come earlier
 * get their bare value. The four known sizes become DEFAULT entries with their pixel height, "url"
 * becomes an UNDEFINED entry, and any other key is skipped.
 */
package com.quadevo.voxa.data.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.quadevo.voxa.data.models.ContentItemImageEntry
import com.quadevo.voxa.data.models.ContentItemImageFormat

/**
 * Images specific adapter.
 *
 * Reads an image structure such as
 * "image": {
 *      "host": "host_image_url_string"
 *      additional elements with image formats
 *      "default_320x320": "_320x320_image_url"
 *      ...
 *    }
 * and prefixes every format url with the host read before it.
 */
class ContentItemImageTypeAdapter : TypeAdapter<Set<ContentItemImageEntry>?>() {

    override fun write(writer: JsonWriter?, value: Set<ContentItemImageEntry>?) {
        return
    }

    /**
     * A null reader yields null rather than an empty set.
     */
    override fun read(reader: JsonReader?): Set<ContentItemImageEntry>? {

        if (reader == null) return null

        reader.beginObject()
        // LinkedHashSet keeps entries in the order their keys appear in the JSON.
        val set = LinkedHashSet<ContentItemImageEntry>()
        var hostValue = ""

        while (reader.hasNext()) {

            when (reader.nextName()) {
                "host" -> hostValue = reader.nextString()
                "default_1120x1120" ->
                    set += ContentItemImageEntry(
                        url = hostValue + reader.nextString(),
                        height = 1120,
                        format = ContentItemImageFormat.DEFAULT
                    )
                "default_560x560" ->
                    set += ContentItemImageEntry(
                        url = hostValue + reader.nextString(),
                        height = 560,
                        format = ContentItemImageFormat.DEFAULT
                    )
                "default_320x320" ->
                    set += ContentItemImageEntry(
                        url = hostValue + reader.nextString(),
                        height = 320,
                        format = ContentItemImageFormat.DEFAULT
                    )
                "default_160x160" ->
                    set += ContentItemImageEntry(
                        url = hostValue + reader.nextString(),
                        height = 160,
                        format = ContentItemImageFormat.DEFAULT
                    )
                "url" ->
                    set += ContentItemImageEntry(
                        url = hostValue + reader.nextString(),
                        height = Int.MAX_VALUE,
                        format = ContentItemImageFormat.UNDEFINED
                    )
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return set
    }
}
