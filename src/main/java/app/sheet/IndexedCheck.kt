/*
 * Reports whether owner has content at index for the Interval that ref holds at the moment check
 * runs.
 */
package app.sheet

import app.compose2.ContentCheck
import kotlin.jvm.internal.Ref

class IndexedCheck(
    val owner: ContentBounds,
    val ref: Ref.ObjectRef<*>,
    val index: Int,
) : ContentCheck {
    override fun check(): Boolean = owner.hasContent(
        ref.element as Interval,
        index,
    )
}
