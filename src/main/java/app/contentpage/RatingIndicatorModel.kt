package app.contentpage

import app.network.PriceFormat

/** The rating row of a content page: its label (the user's rating, or the ratings' count) and score. */
class RatingIndicatorModel(val label: PriceFormat, val score: Float)
