package app.main.events

import android.app.AlertDialog
import com.quadevo.voxa.R
import com.quadevo.voxa.core.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Offers a subscription for content the user's plan does not unlock
 * (ShowUnlockContentBottomSheetEvent): "subscribe" opens the activate-subscription screen. Runs
 * until the dialog closes; cancelling it (the activity's lifecycle ends) closes the dialog.
 */
class ShowUnlockDialogJob(
    private val activity: MainActivity,
    private val event: ShowUnlockContentBottomSheetEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        suspendCancellableCoroutine { continuation ->
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.unlock_content_title)
                .setMessage(R.string.unlock_content_message)
                .setPositiveButton(R.string.unlock_content_subscribe) { _, _ ->
                    activity.mainViewModel.events.post(OpenActivateSubscriptionFragmentEvent(null))
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .setOnDismissListener { if (continuation.isActive) continuation.resume(Unit) }
                .show()
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
