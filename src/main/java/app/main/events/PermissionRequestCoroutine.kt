/*
 * Coroutine body that launches the activity's request launcher for a LaunchRequest, passing the
 * activity, a SwitchLambda bound to it, and the request's key and options.
 */
package app.main.events

import app.core.dispatch.SwitchLambda
import com.quadevo.voxa.core.MainActivity
import kotlinx.coroutines.CoroutineScope

class PermissionRequestCoroutine(
    private val activity: MainActivity,
    private val request: ActivityRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val launcher = activity.requestLauncher
        // Any ActivityRequest that is not a LaunchRequest fails this cast before the launcher is
        // reached.
        val launchRequest = request as LaunchRequest
        val callback = SwitchLambda(21, activity)
        launcher.launch(activity, callback, launchRequest.key, launchRequest.options)
    }
}
