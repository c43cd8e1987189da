/*
 * Stand-in for Readium's Locator (org.readium.kotlin-toolkit, which the registry does not serve):
 * a position in a publication and its JSON form, with the members the app calls.
 */
package org.readium.r2.shared.publication

import org.json.JSONObject

/**
 * Locator converts to JSON and back, nesting its Locations and Text as objects. A JSON null or
 * absent key reads back as a Kotlin null, and so does a number field whose value is not numeric.
 */
data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations(),
    val text: Text = Text(),
) {
    data class Locations(
        val fragments: List<String> = emptyList(),
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null,
    ) {
        fun toJSON(): JSONObject = JSONObject().apply {
            if (fragments.isNotEmpty()) put("fragments", org.json.JSONArray(fragments))
            put("progression", progression)
            put("position", position)
            put("totalProgression", totalProgression)
        }

        companion object {
            /**
             * Keys other than these four are dropped, unlike Readium, whose Locations keeps them
             * in otherLocations.
             */
            fun fromJSON(json: JSONObject?): Locations = Locations(
                fragments = json?.optJSONArray("fragments")?.let { a -> List(a.length()) { a.getString(it) } }
                    ?: emptyList(),
                progression = json?.optDoubleOrNull("progression"),
                position = json?.optDoubleOrNull("position")?.toInt(),
                totalProgression = json?.optDoubleOrNull("totalProgression"),
            )
        }
    }

    data class Text(val before: String? = null, val highlight: String? = null, val after: String? = null) {
        fun toJSON(): JSONObject = JSONObject().apply {
            put("before", before)
            put("highlight", highlight)
            put("after", after)
        }

        companion object {
            fun fromJSON(json: JSONObject?): Text =
                Text(json?.optStringOrNull("before"), json?.optStringOrNull("highlight"), json?.optStringOrNull("after"))
        }
    }

    fun toJSON(): JSONObject = JSONObject().apply {
        put("href", href)
        put("type", type)
        put("title", title)
        put("locations", locations.toJSON())
        put("text", text.toJSON())
    }

    companion object {
        /** Null when href or type is missing. */
        fun fromJSON(json: JSONObject?): Locator? {
            val href = json?.optStringOrNull("href") ?: return null
            val type = json.optStringOrNull("type") ?: return null
            return Locator(
                href = href,
                type = type,
                title = json.optStringOrNull("title"),
                locations = Locations.fromJSON(json.optJSONObject("locations")),
                text = Text.fromJSON(json.optJSONObject("text")),
            )
        }
    }
}

private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

private fun JSONObject.optDoubleOrNull(name: String): Double? = if (isNull(name)) null else optDouble(name).takeIf { !it.isNaN() }
