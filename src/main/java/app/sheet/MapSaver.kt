/*
 * Saves a SaveableStateHolder as the map returned by its saveAll, or as null when that map has no
 * entries.
 */
package app.sheet

import app.saveable.SaverScope
import app.util.Intrinsics

object MapSaver : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? {
        Intrinsics.checkNotNullParameter(scope as SaverScope?, "\$this\$Saver")
        val holder = value as SaveableStateHolder?
        Intrinsics.checkNotNullParameter(holder, "it")
        val saved = holder!!.saveAll()
        return if (saved.isEmpty()) null else saved
    }
}
