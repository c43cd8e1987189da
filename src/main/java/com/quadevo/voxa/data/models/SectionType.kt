package com.quadevo.voxa.data.models

import com.quadevo.voxa.data.api.voxa.VoxaApiVersion

/**
 * The kind of entity a list of content items belongs to: apiPath names it in the API's section
 * routes, served under voxaApiVersion.
 */
enum class SectionType(val apiPath: String, val voxaApiVersion: VoxaApiVersion) {
    SERIAL("serials", VoxaApiVersion.V2),
    AUTHOR("authors", VoxaApiVersion.V1),
    NARRATOR("narrators", VoxaApiVersion.V1),
    PUBLISHER("publishers", VoxaApiVersion.V1),
    BOOK_STORE("book_stores", VoxaApiVersion.V1),
    SUBCATEGORY("subcategories", VoxaApiVersion.V1),
    CONTENT_SECTION("content_sections", VoxaApiVersion.V1),
    COLLECTION("collections", VoxaApiVersion.V1),
    TAG("tags", VoxaApiVersion.V1),
}
