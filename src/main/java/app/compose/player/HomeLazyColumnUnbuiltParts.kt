// The piece of homeLazyColumnContent (HomeLazyColumnContent.kt) that draws the featured item:
// featuredSectionItem's ContentItemView and FeaturedSectionState (LazyFeaturedSectionItem.kt) exist
// nowhere, and nothing fills its state (HomeViewModel never sets LibraryState.secondaryItemState).
// It can't compile, so it stays out of the build (README). Moved here as written. (The fourth card,
// the review banner, moved here too, is back in homeLazyColumnContent.)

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
