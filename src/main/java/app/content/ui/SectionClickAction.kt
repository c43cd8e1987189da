/*
 * Binds one ContentSection to a click callback, so invoking it calls onClick with that section.
 */
package app.content.ui

import com.quadevo.voxa.data.models.ContentSection

class SectionClickAction(
    private val onClick: (ContentSection) -> Unit,
    private val section: ContentSection,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> onClick(section)
            else -> onClick(section)
        }
    }
}
