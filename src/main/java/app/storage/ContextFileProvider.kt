/*
 * Returns StorageDirs' directory for the context when kind is 0 or 1, otherwise a new I0_2 for it.
 */
package app.storage

import android.content.Context
import app.viewmodel.StorageDirs
import com.bugsnag.android.I0_2

class ContextFileProvider(
    private val context: Context,
    private val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0, 1 -> StorageDirs.directoryFor(context)
        else -> I0_2(context)
    }
}
