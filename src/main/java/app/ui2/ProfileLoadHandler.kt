/*
 * Loads the store name for a bound PaywallViewModel. It resolves the name through the localization
 * manager, blocking the calling thread, then sends ProfileLoaded with that name followed by
 * ProfileLoadComplete; the continuation argument is not used.
 */
package app.ui2

import app.locale2.StoreLocaleManager
import kotlin.coroutines.Continuation
import app.subscription.activate.send
import kotlin.jvm.functions.Function1 as Function1Action
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.runBlocking

class ProfileLoadHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    Function1Action<Continuation<*>, Any?> {

    override fun invoke(o: Continuation<*>) {
        val receiver = this.receiver as PaywallViewModel
        val storeLocale: StoreLocaleManager = receiver.getLocalizationManager()
        // resolveStoreName is the built suspend function (its one JVM argument the continuation).
        val s: String = runBlocking { storeLocale.resolveStoreName() }
        val event = ProfileLoaded(s)
        receiver.eventSource.send(event)
        // Completion is sent second, so listeners receive the name before the done signal.
        receiver.eventSource.send(ProfileLoadComplete.INSTANCE)
        return
    }
}
