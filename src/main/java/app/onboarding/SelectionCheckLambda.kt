package app.onboarding

import kotlin.jvm.internal.Lambda

/** Derived values of [TimeTargetPage]: kind 0 tells whether a model is selected, any other kind returns the selected model. */
class SelectionCheckLambda(val page: TimeTargetPage, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // This checks only that an index is stored, not that it is within range.
            0 -> return page.selectedIndex.value != null

            else -> {
                val index = page.selectedIndex.value
                // An index past the end of the shared list yields null rather than throwing.
                return if (index != null) TimeTargetPage.models.getOrNull(index) else null
            }
        }
    }
}
