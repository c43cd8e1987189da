/*
 * Maps every context to ContextValue.DEFAULT and does not read the context.
 */
package app.init

import android.content.Context
import app.config.ContextValue

object ContextAction : (Context) -> ContextValue {
    override fun invoke(context: Context): ContextValue = ContextValue.DEFAULT
}
