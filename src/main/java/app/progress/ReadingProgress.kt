package app.progress

import org.readium.r2.shared.publication.Link

/**
 * One row of the reader's table of contents (item_navigation_link, ProgressBarBinding): the link
 * to a place in the publication and its depth in the outline, which indents the row.
 */
class ReadingProgress(
    @JvmField val link: Link?,
    @JvmField val depth: Int,
)
