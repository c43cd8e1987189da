/*
 * Two versions enumerated; the named companion holds their path prefixes as compile-time
 * constants.
 */
package com.quadevo.voxa.data.api.voxa

enum class VoxaApiVersion {
    V1, V2;

    companion object Path {
        const val V1_CLIENT_PATH = "v1/client"
        const val V2_PATH = "v2"
    }
}
