package app.download.indicator;

/**
 * How a content card sizes its image (ContentCards.contentCardLayout): a fixed height
 * (FillHeightFraction) or width (FillWidthFraction) in dp, or the full height (FillMaxHeight) or
 * width (FillMaxWidth) of its box. Sealed, so the card's size choice covers every kind.
 */
public abstract sealed class CardImageSize permits FillHeightFraction, FillWidthFraction, FillMaxHeight, FillMaxWidth {
}
