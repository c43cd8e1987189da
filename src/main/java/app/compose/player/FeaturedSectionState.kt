package app.compose.player

/**
 * The home feed's featured item (LibraryState.secondaryItemState, drawn by featuredSectionItem;
 * written from those callers): the item's [id] and [title] and the [options] one may pick on it.
 * Nothing fills it yet (HomeViewModel never sets the state).
 */
class FeaturedSectionState(
    val id: String?,
    val title: String,
    val options: List<String>,
)
