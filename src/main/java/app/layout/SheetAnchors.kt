package app.layout

/** Where a bottom sheet (SheetState) rests: hidden below the screen, at its peek height, or open. */
enum class AnchorState { Collapsed, Peeked, Expanded }

/** The settle a SheetState is running, if any. */
enum class TransitionState { None, Collapsing, Peeking, Expanding }

/** How high a SheetState peeks. */
sealed class PeekHeight

/** A peek height as a fraction of the sheet's full height (0.4: 40%). */
data class PeekHeightFraction(val fraction: Float) : PeekHeight()

/** An anchor of SheetState: its offset from the top, and the progress fraction it stands for. */
data class SheetAnchor(val offset: Float, val fraction: Float)
