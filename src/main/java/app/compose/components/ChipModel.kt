package app.compose.components

/** A chip of a chip section (app.compose.player.ChipsSectionContent, drawn by ItemChip): its [text]. */
class ChipModel(val text: String)
