/*
 * Deserializes a JSON array of three-element visit arrays into visits grouped by their third
 * element. Each inner array must hold two numbers and then a number or null, and any missing or
 * extra element makes the reader throw. A null third value becomes a null chapter id, which the
 * grouping files under -1.
 */
package com.quadevo.voxa.data.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.quadevo.voxa.data.models.RemoteVisits
import com.quadevo.voxa.data.models.Visit

/**
 * Reads an array of visits, each one an array of
 * [epochDisplayed, epochBookmarked, progress], and groups them by chapter id
 * (-1 for visits without a chapter).
 */
class RemoteVisitsTypeAdapter : TypeAdapter<RemoteVisits?>() {

    override fun write(writer: JsonWriter?, value: RemoteVisits?) {
        return
    }

    override fun read(reader: JsonReader?): RemoteVisits {
        // A null reader gives a RemoteVisits built with no arguments.
        if (reader == null) {
            return RemoteVisits()
        } else {
            val visits = ArrayList<Visit>()
            reader.beginArray()

            while (reader.hasNext()) {
                reader.beginArray()
                val epochDisplayed = reader.nextLong()
                val epochBookmarked = reader.nextLong()
                val progress = if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    null
                } else {
                    reader.nextInt()
                }
                visits += Visit(
                    startedAt = epochDisplayed,
                    remainedAt = epochBookmarked,
                    chapterId = progress
                )
                reader.endArray()
            }
            reader.endArray()

            // Example: [[10,20,5],[30,40,null]] gives the map {5: [visit 10/20], -1: [visit
            // 30/40]}.
            val chapterVisits = visits.groupBy { it.chapterId ?: -1 }
            return RemoteVisits(chapterVisits)
        }
    }
}
