/*
 * Adapts a page's one-argument click handler into a callable bound to a ChoiceBasedPage. In
 * invoke, kind 0 flips the clicked interest's selected state, and any other kind stores the
 * clicked time-target model's position as the page's selected index. The owner class, name and
 * signature given to FunctionReferenceImpl describe the handler for reflection only.
 */
package app.onboarding

import com.quadevo.voxa.data.models.OnboardingInterest
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound click reference for choice-based pages.
 * Kind 1 is [TimeTargetPage]'s model click, every other kind is [OnboardingInterestsPage]'s interest click.
 */
class OnboardingClickReference(val kind: Int, page: ChoiceBasedPage) :
    FunctionReferenceImpl(
        1,
        page,
        if (kind != 1) OnboardingInterestsPage::class.java else TimeTargetPage::class.java,
        if (kind != 1) "onInterestClick" else "onModelClick",
        if (kind != 1) {
            "onInterestClick(Lcom/quadevo/voxa/data/models/OnboardingInterest;)V"
        } else {
            "onModelClick(Lcom/quadevo/voxa/core/onboarding/OnboardingPageDefinition\$ChoiceBasedPage\$TimeTargetPage\$Model;)V"
        },
        0
    ),
    (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val interest = p1 as OnboardingInterest
                // The cast throws unless the receiver is an OnboardingInterestsPage, even though
                // the toggle touches only the interest.
                boundReceiver as OnboardingInterestsPage
                // Toggles the interest; an unset value counts as not selected
                val selected = interest.selected
                // An interest with no selection state is left as it is; a state holding false
                // becomes true, and true becomes false.
                if (selected != null) {
                    selected.value = !(interest.selected?.value ?: false)
                }
            }

            else -> {
                val model = p1 as IconTextModel
                val page = boundReceiver as TimeTargetPage
                val list = TimeTargetPage.models
                val index = list.indexOf(model)
                // indexOf gives -1 for a model not in the list, which clears the selection to
                // null; a model at position 2 sets the index to 2.
                page.selectedIndex.value = if (index < 0 || index >= list.size) null else index
            }
        }
    }
}
