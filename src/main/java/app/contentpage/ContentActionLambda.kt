/*
 * Forwards a user action from the library buttons to ContentPageViewModel. The integer variant
 * decides how the single argument is cast and which handler receives it. Variants 0 and 2 cast to
 * LibraryAction and call onLibraryAction. Variants 1 and 3 cast to
 * DownloadIndicatorWithTextModel.Action and call onDownloadAction.
 */
package app.contentpage

import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.core.mylibrary.LibraryAction
import kotlin.jvm.internal.Lambda

/**
 * ContentCardLambda builds variant 0 for the library callback and variant 1 for the download
 * callback. An argument of the wrong type fails the cast with ClassCastException before any
 * handler runs.
 */
class ContentActionLambda(
    @JvmField val viewModel: ContentPageViewModel,
    @JvmField val variant: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val variant = variant
        val viewModel = viewModel
        when (variant) {
            0 -> {
                val action = p1 as LibraryAction
                when (variant) {
                    0 -> viewModel.onLibraryAction(action)
                    else -> viewModel.onLibraryAction(action)
                }
                return Unit
            }
            1 -> {
                val action = p1 as DownloadIndicatorWithTextModel.Action
                when (variant) {
                    // currentContent() is read when the action fires, not when the lambda is
                    // built. The download handler therefore gets the content that is current at
                    // the moment of the tap.
                    1 -> viewModel.onDownloadAction(action, viewModel.currentContent())
                    else -> viewModel.onDownloadAction(action, viewModel.currentContent())
                }
                return Unit
            }
            2 -> {
                val action = p1 as LibraryAction
                when (variant) {
                    0 -> viewModel.onLibraryAction(action)
                    else -> viewModel.onLibraryAction(action)
                }
                return Unit
            }
            3 -> {
                val action = p1 as DownloadIndicatorWithTextModel.Action
                when (variant) {
                    1 -> viewModel.onDownloadAction(action, viewModel.currentContent())
                    else -> viewModel.onDownloadAction(action, viewModel.currentContent())
                }
                return Unit
            }
            // Variant 4 and the purchase-error case are in ContentActionLambdaUnbuiltBranches.kt.
            else -> throw IllegalArgumentException("ContentActionLambda: no case $variant")
        }
    }
}
