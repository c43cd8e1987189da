/*
 * Supplies a new Facebook CallbackManager from the SDK factory on each invocation.
 */
package app.auth3

import com.facebook.CallbackManager

object CallbackManagerSupplier : () -> CallbackManager {

    override fun invoke(): CallbackManager {
        return CallbackManager.Factory.create()
    }
}
