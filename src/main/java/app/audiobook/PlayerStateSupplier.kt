package app.audiobook

import app.network.FormattedText as CompositeText
import app.network.PluralText as ResourceText
import app.util.toHoursAndMinutes

/**
 * Supplies the playback flag (case 0), the formatted duration text (case 1) and the
 * playback start (any other case) of an [AudiobookContentPageViewModel].
 */
internal class PlayerStateSupplier(
    private val caseIndex: Int,
    private val viewModel: AudiobookContentPageViewModel,
) {
    operator fun invoke(): Any? = when (caseIndex) {
        0 -> viewModel.playbackHolder.isReady.value
        1 -> {
            val length = viewModel.contentItem().length()
            // Zero or negative length gives null. Otherwise hours are shown only when above zero,
            // e.g. 2 h 5 min gives hours, a space, minutes; 0 h 40 min gives minutes only.
            if (length <= 0) null else CompositeText(
                *buildList<Any> {
                    val (hours, minutes) = toHoursAndMinutes(length)
                    if (hours > 0) {
                        add(ResourceText(2131886090, hours)); add(" ")
                    }
                    add(ResourceText(2131886093, minutes))
                }.toTypedArray()
            )
        }
        else -> viewModel.loadContent(true)
    }
}
