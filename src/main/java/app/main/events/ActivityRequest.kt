package app.main.events

import androidx.core.app.ActivityOptionsCompat

/** A request that MainActivity carries out (PermissionRequestCoroutine), written from that call. */
interface ActivityRequest

/** Asks for the permission [key], its request launched with [options]. */
class LaunchRequest(val key: String, val options: ActivityOptionsCompat?) : ActivityRequest
