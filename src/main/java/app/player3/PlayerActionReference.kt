/*
 * Implements one-argument player callbacks as function references, with kind choosing the
 * behaviour. The companion helpers supply the owner class, name and JVM signature to
 * FunctionReferenceImpl at construction. invoke casts the receiver and argument to the types for
 * that kind and returns Unit in every branch. Kinds 4 and 5 expect the shared view model as
 * receiver and send commands to it. The other kinds expect the player3 PlayerViewModel and update
 * its text states or call its handlers.
 */
package app.player3

import app.download.indicator.CardEvent as IconWithTextButtonAction
import app.player.PlayerViewModel as PlayerSharedViewModel
import app.player.SetPlaybackSpeed
import app.player.SetSleepSchedule
import app.content.ui.ToolbarButtonModel
import app.util.chapterAuthor
import app.util.chapterTitle
import com.quadevo.voxa.compose.atoms.DownloadIndicatorWithTextModel
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import kotlin.jvm.internal.FunctionReferenceImpl

/** Referências de função de 1 parâmetro para o PlayerViewModel e o PlayerSharedViewModel. */
class PlayerActionReference(
    val kind: Int,
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0), (Any?) -> Any? {

    /**
     * An argument or receiver of the wrong type for the kind fails with ClassCastException at the
     * cast.
     */
    override fun invoke(p1: Any?): Any? {
        // Kind 7 has no branch of its own and reaches else.
        when (kind) {
            // onToolbarButtonClick
            0 -> { (receiver as PlayerViewModel).onToolbarButtonClick(p1 as ToolbarButtonModel) }

            // onToolbarContextualMenuDismissRequest
            1 -> { (p1 as ToolbarButtonModel).isExpanded.value = false }

            // onDownloadButtonClick
            2 -> { val pvm = receiver as PlayerViewModel; pvm.playerSharedViewModel.getCurrentEpisode()?.let { pvm.onDownloadAction(p1 as DownloadIndicatorWithTextModel.Action, it) } }

            // onIconWithTextButtonClick
            3 -> { val pvm = receiver as PlayerViewModel; pvm.playerSharedViewModel.getCurrentEpisode()?.let { pvm.onContextualAction(it, p1 as IconWithTextButtonAction) } }

            // PlayerSharedViewModel.changePlaybackSpeed
            4 -> {
                // Speed and sleep changes are not applied here but wrapped as command objects and
                // set on the shared model's commands.
                val options = p1 as PlaybackSpeedOptions
                (receiver as PlayerSharedViewModel).commands.setValue(SetPlaybackSpeed(options))
            }

            // PlayerSharedViewModel.changeSleepSchedule
            5 -> {
                val options = p1 as ScheduleSleepOptions
                (receiver as PlayerSharedViewModel).commands.setValue(SetSleepSchedule(options))
            }

            // onCurrentChapterIndexChanged
            6 -> {
                // The chapter index arrives boxed as a Number and is converted with toInt before
                // each lookup.
                val index = p1 as kotlin.Number
                val pvm = receiver as PlayerViewModel
                // The content item may be null, and it is passed as is to chapterTitle and
                // chapterAuthor.
                val current = pvm.playerSharedViewModel.contentItemObservable.value
                val title = chapterTitle(index.toInt(), current)
                pvm.titleText.value = title
                pvm.authorText.value = chapterAuthor(index.toInt(), current)
                // resourceId is null when there is no current content item.
                val resourceId = current?.getResourceIdByChapterIndex(index.toInt())
                // The bookmark button refreshes only when the chapter's resource differs from the
                // shared model's current one. With a null content item it refreshes unless
                // currentResourceId is also null.
                if (pvm.playerSharedViewModel.currentResourceId != resourceId) pvm.refreshBookmarkButton()
            }

            // setPlaybackSpeed
            else -> {
                // Formats to one decimal place with the default locale, so a value of 1.5 shows as
                // "1.5 x" where the decimal separator is a dot.
                val options = p1 as PlaybackSpeedOptions
                (receiver as PlayerViewModel).speedText.value = String.format("%.1f x", options.value)
            }
        }
        return Unit
    }

    /**
     * These helpers run while the constructor arguments are built, before the superclass
     * constructor.
     */
    private companion object {
        /**
         * Kinds 4 and 5 belong to the shared view model; every other kind is reported as a player3
         * PlayerViewModel member.
         */
        fun ownerOf(kind: Int): Class<*> =
            if (kind == 4 || kind == 5) PlayerSharedViewModel::class.java else PlayerViewModel::class.java

        /**
         * Kind 0 and any value outside 1–7 map to onToolbarButtonClick.
         */
        fun nameOf(kind: Int): String = when (kind) {
            1 -> "onToolbarContextualMenuDismissRequest"
            2 -> "onDownloadButtonClick"
            3 -> "onIconWithTextButtonClick"
            4 -> "changePlaybackSpeed"
            5 -> "changeSleepSchedule"
            6 -> "onCurrentChapterIndexChanged"
            7 -> "setPlaybackSpeed"
            else -> "onToolbarButtonClick"
        }

        fun signatureOf(kind: Int): String = when (kind) {
            1 -> "onToolbarContextualMenuDismissRequest(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
            2 -> "onDownloadButtonClick(Lcom/quadevo/voxa/compose/atoms/DownloadIndicatorWithTextModel\$Action;)V"
            3 -> "onIconWithTextButtonClick(Lcom/quadevo/voxa/compose/atoms/IconWithTextButtonAction;)V"
            4 -> "changePlaybackSpeed(Lcom/quadevo/voxa/core/player/optionsDialog/speedDialog/PlaybackSpeedOptions;)V"
            5 -> "changeSleepSchedule(Lcom/quadevo/voxa/core/player/optionsDialog/sleepDialog/ScheduleSleepOptions;)V"
            6 -> "onCurrentChapterIndexChanged(I)V"
            7 -> "setPlaybackSpeed(Lcom/quadevo/voxa/core/player/optionsDialog/speedDialog/PlaybackSpeedOptions;)V"
            else -> "onToolbarButtonClick(Lcom/quadevo/voxa/compose/molecules/ToolbarButtonModel;)V"
        }
    }
}
