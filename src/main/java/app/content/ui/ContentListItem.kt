package app.content.ui

/**
 * A row of a content card's list or contextual menu: a button, a download indicator with text...
 */
interface ContentListItem
