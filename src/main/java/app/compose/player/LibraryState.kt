package app.compose.player

import androidx.compose.runtime.mutableStateOf
import app.content.ui.CallToActionCardModel
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import review.banner.ReviewBanner

/**
 * State holder for the library screen; the last state holds the list of items.
 */
class LibraryState {
    val sectionState = mutableStateOf<CallToActionCardModel?>(null)
    val primaryItemState = mutableStateOf<MiniCallToActionCardModel?>(null)
    val secondaryItemState = mutableStateOf<FeaturedSectionState?>(null)
    val tertiaryItemState = mutableStateOf<ReviewBanner?>(null)
    /**
     * This stays null until a list is assigned, so items() can tell "not yet known" apart from an
     * empty list.
     */
    val itemsState = mutableStateOf<List<*>?>(null)

    fun items(): List<*>? = itemsState.value
}
