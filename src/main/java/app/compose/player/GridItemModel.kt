package app.compose.player

/**
 * The model of one grid item, which ItemContent hands to GridItem and GridItem back to the click.
 * Written from that caller: no member of it is read.
 */
class GridItemModel
