/*
 * Named servers, each mapped to its host name as a plain string.
 */
package com.quadevo.voxa.shared.utils.network

enum class KnownServer(val host: String) {
    VOXA_API_SERVER("api.listenapp.example"),
    MEDIA_SERVICES_SERVER("media-streaming.example")
}
