/*
 * Emits the home feed rows into a LazyListScope in a fixed order: call-to-action card, mini
 * call-to-action row, featured item, first content section, tertiary block, then the remaining
 * sections. Each state-backed row appears only when its state value is non-null. The content
 * sections come from state.items() filtered to ContentSection.
 */
package app.compose.player

import androidx.compose.foundation.lazy.LazyListScope
import com.quadevo.voxa.compose.atoms.MiniCallToActionCardModel
import com.quadevo.voxa.compose.molecules.CallToActionCardType
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentSection

@Suppress("LongParameterList")
internal fun LazyListScope.homeLazyColumnContent(
    state: LibraryState,
    onCallToActionClick: (CallToActionCardType) -> Unit,
    onMiniCallToActionClick: (MiniCallToActionCardModel) -> Unit,
    onSelectionChange: (String?, String) -> Unit,
    onMenuClick: (String?) -> Unit,
    isLoading: Boolean,
    onSectionClick: (ContentSection) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onActionClick: (ContentItem) -> Unit,
    onCategoryClick: (Category) -> Unit,
) {
    state.sectionState.value?.also {
        item {
            callToActionSectionItem(
                state = it,
                onClick = onCallToActionClick,
            )
        }
    }

    state.primaryItemState.value?.also {
        item {
            secondarySectionItem(
                state = it,
                onClick = onMiniCallToActionClick,
            )
        }
    }

    state.secondaryItemState.value?.also {
        item {
            featuredSectionItem(
                state = it,
                onSelectionChange = onSelectionChange,
                onMenuClick = onMenuClick,
            )
        }
    }

    // With no ContentSection in the list, neither the section rows nor the tertiary block are
    // added, even if tertiaryItemState has a value.
    state.items()?.filterIsInstance<ContentSection>()?.takeIf { it.isNotEmpty() }?.also { sections ->
        item {
            sectionItem(
                sections = sections,
                loading = isLoading,
                onSectionClick = onSectionClick,
                onItemClick = onItemClick,
                onActionClick = onActionClick,
                onCategoryClick = onCategoryClick,
            )
        }

        state.tertiaryItemState.value?.also {
            // The key follows the value's hashCode, so a changed tertiary value gets a new key and
            // fresh item state.
            item(key = state.tertiaryItemState.value?.hashCode() ?: 0) {
                fourthSectionItem(
                    state = it,
                )
            }
        }

        // The first section is already drawn above the tertiary block. For example, three sections
        // put one above it and two below; a single section yields an empty sublist here.
        sectionItems(
            sections = sections.subList(1, sections.size),
            loading = isLoading,
            onSectionClick = onSectionClick,
            onItemClick = onItemClick,
            onActionClick = onActionClick,
            onCategoryClick = onCategoryClick,
        )
    }
}
