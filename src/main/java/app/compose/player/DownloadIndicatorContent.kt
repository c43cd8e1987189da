/*
 * Stores ContentScreen's arguments and replays them when invoked as a composable function of
 * composer and change flags. On each call the two stored flag values go through
 * updateChangedFlags, and 1 is forced into count's lowest bit first. defaultMask is passed through
 * unchanged.
 */
package app.compose.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.content.ContentScreen
import app.content.ui.ToolbarButtonModel

/**
 * Holds values only and no state of its own, so every invocation passes the same captured
 * arguments.
 */
internal class DownloadIndicatorContent(
    private val state: ContentSource,
    private val visible: Boolean,
    private val padding: Modifier,
    private val style: PaddingValues,
    private val headerSlot: Function2<Composer, Int, Unit>,
    private val footerSlot: Function2<Composer, Int, Unit>,
    private val bodySlot: Function2<Composer, Int, Unit>,
    private val onClose: (ToolbarButtonModel) -> Unit,
    private val leadingSlot: (ToolbarButtonModel) -> Unit,
    private val trailingSlot: Function2<Composer, Int, Unit>,
    private val onStart: Function2<Composer, Int, Unit>,
    private val onEnd: () -> Unit,
    private val onResult: () -> Unit,
    private val flags: (Any) -> Unit,
    private val count: Int,
    private val seed: Int,
    private val defaultMask: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is never read; only the captured count and seed shape the flags.
     * For example, a count of 0 becomes 1 before updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ContentScreen(
            state,
            visible,
            padding,
            style,
            headerSlot,
            footerSlot,
            bodySlot,
            onClose,
            leadingSlot,
            trailingSlot,
            onStart,
            onEnd,
            onResult,
            flags,
            composer,
            updateChangedFlags(count or 1),
            updateChangedFlags(seed),
            defaultMask,
        )
    }
}
