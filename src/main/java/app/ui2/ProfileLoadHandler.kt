package app.ui2

import app.locale2.StoreLocaleManager
import coroutines.context.Continuation
import functions.Function1Action
import kotlin.jvm.internal.AdaptedFunctionReference

class ProfileLoadHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    Function1Action<Continuation, Unit> {

    /**
     * The continuation is unused and all work runs synchronously.
     */
    override fun invoke(o: Continuation) {
        val receiver = this.receiver as PaywallViewModel
        val storeLocale: StoreLocaleManager = receiver.getLocalizationManager()
        val s: String = storeLocale.resolveStoreName(storeLocale.getLinks().getDefaults())
        val event = ProfileLoaded(s)
        // ProfileLoaded is sent before ProfileLoadComplete, so observers receive the store name
        // first.
        receiver.eventSource.send(event)
        receiver.eventSource.send(ProfileLoadComplete.INSTANCE)
        return
    }
}
