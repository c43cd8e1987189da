/*
 * Stand-in for Readium's Rights (org.readium.kotlin-toolkit's LCP module, which the registry does
 * not serve): the rights object of an LCP licence (print and copy allowances, start and end).
 */
package org.readium.r2.lcp.license.model.components.lcp

import org.json.JSONObject

data class Rights(val print: Int?, val copy: Int?, val start: String?, val end: String?) {
    constructor(json: JSONObject) : this(
        json.optInt("print").takeIf { json.has("print") },
        json.optInt("copy").takeIf { json.has("copy") },
        json.optString("start").takeIf { json.has("start") },
        json.optString("end").takeIf { json.has("end") },
    )
}
