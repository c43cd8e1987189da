package app.compose.player

import app.content.ui.ContentItemHolder

/**
 * What a content list shows (app.compose.content's buildContent makes it, ContentBuilder hands it
 * on as a state, ContentListBuilder's results draw it): the source's holders one a row, or, for the
 * grid, [rows] of holders side by side, the last row filled up with nulls (empty slots). Written
 * from its callers.
 */
class GoalOption(val items: List<ContentItemHolder?>, val rows: List<List<ContentItemHolder?>>?)
