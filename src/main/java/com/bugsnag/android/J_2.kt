/*
 * Holds two suppliers, each returning a new random UUID per call.
 */
package com.bugsnag.android

import java.util.UUID

internal object J_2 {
    val L = { UUID.randomUUID() }

    val M = { UUID.randomUUID() }
}
