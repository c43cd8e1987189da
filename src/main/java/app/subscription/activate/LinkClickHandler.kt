/*
 * Turns a click's character offset in annotated text into one of two callbacks, and kind picks
 * which pair of annotation tags is checked. invoke accepts the offset as any Number and truncates
 * it to an Int. It then hands the offset to handleLinkClick, which asks linkState for an
 * annotation with each tag covering exactly that offset.
 */
package app.subscription.activate

import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Lambda

class LinkClickHandler(
    private val linkState: AnnotatedString,
    private val onTerms: () -> Unit,
    private val onPrivacy: () -> Unit,
    private val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * At most one callback fires. The second tag is looked up only when the first tag has no
     * annotation at the offset, so where the two ranges overlap the first tag wins. A click
     * outside every tagged range does nothing. For example, with kind 0 and offset 5 inside a
     * terms-and-conditions range, onTerms runs and privacy-policy is never queried.
     */
    private fun handleLinkClick(offset: Int) {
        when (kind) {
            0 -> {
                val termsAnnotation =
                    linkState.getStringAnnotations(
                        "terms-and-conditions",
                        offset,
                        offset,
                    ).firstOrNull()
                if (termsAnnotation != null) {
                    onTerms()
                } else {
                    val privacyAnnotation =
                        linkState.getStringAnnotations(
                            "privacy-policy",
                            offset,
                            offset,
                        ).firstOrNull()
                    if (privacyAnnotation != null) {
                        onPrivacy()
                    }
                }
            }
            else -> {
                val faqAnnotation =
                    linkState.getStringAnnotations(
                        "faq",
                        offset,
                        offset,
                    ).firstOrNull()
                if (faqAnnotation != null) {
                    onTerms()
                } else {
                    val termsAnnotation =
                        linkState.getStringAnnotations(
                            "terms",
                            offset,
                            offset,
                        ).firstOrNull()
                    if (termsAnnotation != null) {
                        onPrivacy()
                    }
                }
            }
        }
    }

    /**
     * A non-Number argument throws ClassCastException, and a fractional value such as 3.7 becomes
     * offset 3.
     */
    override fun invoke(p1: Any?): Any? = handleLinkClick((p1 as Number).toInt())

}
