package app.di.modules

import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * kind 0 returns the preferences file; any other value closes the scope.
 */
class ScopeCloseAction(
    private val scope: Scope,
    private val kind: Int
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (this.kind) {
            // Produces the file backing the navigator preferences store.
            0 -> {
                return scope.androidContext().preferencesDataStoreFile("navigator-preferences")
            }
            // Closes the scope and drops its scoped instances.
            else -> {
                scope.close()
                return Unit
            }
        }
    }
}
