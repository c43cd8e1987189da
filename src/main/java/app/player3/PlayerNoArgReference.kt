/*
 * Implements zero-argument PlayerViewModel callbacks as function references, with kind choosing
 * the action. Kinds 0, 2 and 3 set a fixed event object on navigationEvents. Kind 1 sets a
 * NavigateEvent with the action to the chapters fragment on events. invoke returns Unit.
 */
package app.player3

import app.ui.fragment.NavigateEvent
import androidx.navigation.ActionOnlyNavDirections
import app.player3.AddBookmark as CreateBookmarkEvent
import app.player3.OpenPlaybackSpeed as SelectPlaybackSpeedEvent
import app.player3.OpenSleepOptions as KeyStatusCallback
import com.quadevo.voxa.R
import kotlin.jvm.internal.FunctionReferenceImpl

/** Referências de função sem parâmetros para o PlayerViewModel. */
class PlayerNoArgReference(
    val kind: Int,
    receiver: PlayerViewModel,
) : FunctionReferenceImpl(0, receiver, PlayerViewModel::class.java, nameOf(kind), signatureOf(kind), 0), () -> Any? {

    /**
     * Kind 3 and any value outside 0–2 post the bookmark-creation event.
     */
    override fun invoke(): Any? {
        when (kind) {
            // selectPlaybackSpeed
            0 -> (receiver as PlayerViewModel).navigationEvents.setValue(SelectPlaybackSpeedEvent)
            // openChapters
            1 -> { (receiver as PlayerViewModel).events.setValue(NavigateEvent(ActionOnlyNavDirections(R.id.action_playerFragment_to_chaptersFragment))) }
            // scheduleSleep
            2 -> (receiver as PlayerViewModel).navigationEvents.setValue(KeyStatusCallback)
            // createBookmark
            else -> (receiver as PlayerViewModel).navigationEvents.setValue(CreateBookmarkEvent)
        }
        return Unit
    }

    private companion object {
        /**
         * Kind 0 and unknown kinds are named selectPlaybackSpeed, matching the descriptors below.
         */
        fun nameOf(kind: Int): String = when (kind) {
            1 -> "openChapters"
            2 -> "scheduleSleep"
            3 -> "createBookmark"
            else -> "selectPlaybackSpeed"
        }

        fun signatureOf(kind: Int): String = when (kind) {
            1 -> "openChapters()V"
            2 -> "scheduleSleep()V"
            3 -> "createBookmark()V"
            else -> "selectPlaybackSpeed()V"
        }
    }
}
