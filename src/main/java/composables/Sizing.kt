package composables

import androidx.navigation.NavDirections
import app.ui.binding2.NavContentPageAction
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams

/**
 * Navigation directions that R8 merged into one class under a shortened name, one shared instance
 * a [kind] (app/ui/binding2's PlayerSpacing 9, ProfileSpacing 10; R8's second argument is unused).
 * Written from its one call: ItemClickRef's recommended title opens its content page (kind 10's
 * toContentPage, the content page's action). No file holds what kind 9 directs to.
 */
class Sizing(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") unused: Int) {

    fun toContentPage(internalParams: ContentPageContainerFragmentInternalParams): NavDirections =
        NavContentPageAction(internalParams)
}
