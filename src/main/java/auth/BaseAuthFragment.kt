package auth

import app.cache.VolatileMemoryCache
import app.ui.fragment.BaseFragment
import org.koin.android.ext.android.inject

/**
 * Base of the sign-in screens: userSession is the session's memory, where a notification or a deep
 * link that arrived while logged out waits for the signed-in app (MainActivity's pendingIntents).
 */
abstract class BaseAuthFragment(layoutId: Int) : BaseFragment(layoutId) {
    val userSession: VolatileMemoryCache by inject()
}
