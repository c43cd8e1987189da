package app.reader.ui

import com.quadevo.voxa.R

/** The pages of the reader's tabs (PublicationTabsFragment), each with its title. Written from its callers. */
enum class PublicationTab(val title: Int) {
    Contents(R.string.reader_tab_contents),
    Bookmarks(R.string.reader_tab_bookmarks),
    Highlights(R.string.reader_tab_highlights),
}
