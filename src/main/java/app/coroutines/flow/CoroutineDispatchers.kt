package app.coroutines.flow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers under the name the coupons view model uses. */
object CoroutineDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
