/*
 * Stand-in for Readium's JSON extensions (org.readium.kotlin-toolkit, which the registry does not
 * serve): JSONArray.toList, a JSONArray as a plain list with nested objects as maps and nested
 * arrays as lists.
 */
package org.readium.r2.shared.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.toList(): List<Any> =
    (0 until length()).map { unwrapJSON(get(it)) }

private fun JSONObject.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    for (key in keys()) {
        map[key] = unwrapJSON(get(key))
    }
    return map
}

private fun unwrapJSON(value: Any): Any = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> value.toList()
    else -> value
}
