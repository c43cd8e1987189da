/*
 * Stand-in for Readium's LicenseDocument (org.readium.kotlin-toolkit's LCP module, which the
 * registry does not serve): an LCP licence read from its JSON bytes, with its rights.
 */
package org.readium.r2.lcp.license.model

import org.json.JSONObject
import org.readium.r2.lcp.license.model.components.lcp.Rights

class LicenseDocument(data: ByteArray) {
    /** Throws org.json.JSONException when the bytes are not a JSON object. */
    val json = JSONObject(String(data, Charsets.UTF_8))

    val rights: Rights = Rights(json.optJSONObject("rights") ?: JSONObject())
}
