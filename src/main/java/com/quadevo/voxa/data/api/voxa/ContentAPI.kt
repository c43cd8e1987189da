package com.quadevo.voxa.data.api.voxa

/** The content routes of the app's REST API. */
interface ContentAPI {

    /** The item types that have their own item route; the name is the path segment. */
    enum class ContentItemType(val voxaApiVersion: VoxaApiVersion) {
        audiobooks(VoxaApiVersion.V1),
        ebooks(VoxaApiVersion.V1),
        serials(VoxaApiVersion.V2),
    }
}
