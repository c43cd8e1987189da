/*
 * Stores the arguments of one call to DownloadIndicatorCore, DownloadIndicator or
 * DownloadIndicatorTiny and repeats that call when invoked with a composer. The constructor used
 * sets k, which picks the callee. The three constructors differ only in parameter order and types,
 * and each fills the untyped first and second fields that render later casts back.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.quadevo.voxa.compose.atoms.DownloadIndicatorSize

class ComposableCallLambda : Function2<Composer, Int, Unit> {
    private val k: Int
    private val first: Any
    private val second: Any
    private val color: Long
    private val modifier: Modifier
    private val flags: Int
    private val defaults: Int

    /**
     * k = 0: first holds the DownloadItemState and second the caption, which are rendered by
     * DownloadIndicatorCore.
     */
    constructor(
        state: DownloadItemState,
        caption: String,
        modifier: Modifier,
        color: Long,
        flags: Int,
        defaults: Int
    ) {
        k = 0
        this.first = state
        this.second = caption
        this.modifier = modifier
        this.color = color
        this.flags = flags
        this.defaults = defaults
    }

    /**
     * k = 2: first holds the Components value and second the caption; here color comes before
     * modifier, matching the order DownloadIndicatorTiny takes them in.
     */
    constructor(
        value: Components,
        caption: String,
        color: Long,
        modifier: Modifier,
        flags: Int,
        defaults: Int
    ) {
        k = 2
        this.first = value
        this.second = caption
        this.color = color
        this.modifier = modifier
        this.flags = flags
        this.defaults = defaults
    }

    /**
     * k = 1: first holds the Components value and second the DownloadIndicatorSize, which are
     * rendered by DownloadIndicator.
     */
    constructor(
        modifier: Modifier,
        value: Components,
        size: DownloadIndicatorSize,
        color: Long,
        flags: Int,
        defaults: Int
    ) {
        k = 1
        this.modifier = modifier
        this.first = value
        this.second = size
        this.color = color
        this.flags = flags
        this.defaults = defaults
    }

    /**
     * Dispatches on k. The casts hold because each constructor fixes k and the field types
     * together, and any k above 1 falls into the Tiny branch.
     */
    private fun render(composer: Composer, changed: Int) {
        val lK = k
        if (lK == 0) {
            val itemState = first as DownloadItemState
            val caption = second as String
            // Each branch rebuilds the changed argument from the stored flags with the lowest bit
            // set, not from the changed value passed to invoke.
            val updatedFlags = updateChangedFlags(flags or 1)
            DownloadIndicatorCore(
                itemState,
                caption,
                modifier,
                color,
                composer,
                updatedFlags,
                defaults
            )
        } else if (lK == 1) {
            val components = first as Components
            val downloadIndicatorSize = second as DownloadIndicatorSize
            val updatedFlags = updateChangedFlags(flags or 1)
            DownloadIndicator(
                modifier,
                components,
                downloadIndicatorSize,
                color,
                composer,
                updatedFlags,
                defaults
            )
        } else {
            val components = first as Components
            val caption = second as String
            val updatedFlags = updateChangedFlags(flags or 1)
            DownloadIndicatorTiny(
                components,
                caption,
                color,
                modifier,
                composer,
                updatedFlags,
                defaults
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
