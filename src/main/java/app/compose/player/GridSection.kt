package app.compose.player

/**
 * A section drawn as a grid: ItemContent hands its [layout] (how its items are laid out,
 * AsGridLayout or AsListLayout) to GridItem. Written from that caller, the one member it reads.
 */
class GridSection(val layout: ListLayout)
