// Pieces of homeLazyColumnContent (HomeLazyColumnContent.kt) that draw the featured item and the
// fourth card (the review banner): featuredSectionItem's ContentItemView and FeaturedSectionState
// (LazyFeaturedSectionItem.kt) and fourthSectionItem exist nowhere, and nothing fills their states
// (HomeViewModel never sets LibraryState.secondaryItemState; ReviewBannerManager's banner, which
// HomeViewModel puts in tertiaryItemState, stays null). They can't compile, so they stay out of the
// build (README). Moved here as written.

// After the secondary card:

    state.thirdState.value?.also {
        item {
            featuredSectionItem(
                state = it,
                onSelectionChange = onSelectionChange,
                onMenuClick = onMenuClick,
            )
        }
    }

// In the sections' block, after the first section:

        state.fourthState.value?.also {
            // Keyed by the state's hash, so a changed state is composed as a new item. The key is
            // 0 only if the value became null since the check above.
            item(key = state.fourthState.value?.hashCode() ?: 0) {
                fourthSectionItem(
                    state = it,
                )
            }
        }
