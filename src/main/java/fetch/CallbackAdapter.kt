/*
 * Adapts callbacks for two unrelated flows, and the constructor decides which. The BillingWrapper
 * constructor stores a string, a date, a listener and a BooleanRef, and the list and query
 * callbacks pass these with the billing result straight to the matching static deliver method on
 * BillingWrapper. The FetchHandler constructor stores the installation id task, the auth token
 * task, a date and a string map, and then() combines them into a Remote Config fetch. Fields are
 * untyped and cast back in each callback, so a callback only works on an instance built by its own
 * constructor.
 */
package fetch

import billing.BillingResult
import billing.ListResponseListener
import billing.QueryResponseListener
import callbacks.ResultCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.revenuecat.purchases.google.BillingWrapper
import installations.InstallationToken
import java.util.Date
import kotlin.jvm.internal.Ref
import taskutil.Tasks
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskImpl

class CallbackAdapter : TaskContinuation, ListResponseListener, QueryResponseListener {
    /**
     * What each field holds depends on the constructor: owner is the BillingWrapper or
     * FetchHandler, primary the string or id task, secondary the listener or token task, and
     * options the BooleanRef or string map.
     */
    val owner: Any?
    val primary: Any?
    val secondary: Any?
    val date: Date?
    val options: Any?

    constructor(wrapper: BillingWrapper, s: String, date: Date?, o: Any?, ref: Ref.BooleanRef?) {
        this.owner = wrapper
        this.primary = s
        this.date = date
        this.secondary = o
        this.options = ref
    }

    constructor(owner: FetchHandler?, primary: TaskImpl?, secondary: TaskImpl?, date: Date?, options: Map<*, *>?) {
        this.owner = owner
        this.primary = primary
        this.secondary = secondary
        this.date = date
        this.options = options
    }

    override fun onListResponse(result: BillingResult, list: List<*>) {
        val wrapper = owner as BillingWrapper
        val s = primary as String
        // The stored listener must implement whichever listener interface the firing callback
        // needs.
        val listener = secondary as ListResponseListener
        val ref = options as Ref.BooleanRef
        BillingWrapper.deliverListResponse(wrapper, s, date, listener, ref, result, list)
    }

    override fun onQueryResponse(result: BillingResult, list: List<*>) {
        val wrapper = owner as BillingWrapper
        val s = primary as String
        val listener = secondary as QueryResponseListener
        val ref = options as Ref.BooleanRef
        BillingWrapper.deliverQueryResponse(wrapper, s, date, listener, ref, result, list)
    }

    /**
     * The task argument is not read; the result is built from the two stored tasks.
     */
    override fun then(task: Task): Any? {
        var result: TaskImpl?
        val handler = owner as FetchHandler
        val primaryTask = primary as Task
        val secondaryTask = secondary as Task
        val date = this.date
        val map = options as Map<String?, String?>?
        if (!primaryTask.isSuccessful()) {
            result = Tasks.forException(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    primaryTask.getException()
                )
            )
        } else if (!secondaryTask.isSuccessful()) {
            result = Tasks.forException(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    secondaryTask.getException()
                )
            )
        } else {
            val installationId = primaryTask.getResult() as String
            val token = (secondaryTask.getResult() as InstallationToken).token
            try {
                val response = handler.fetchFromBackend(installationId, token, date, map)
                // A nonzero status returns the response without caching it. Status 0 writes the
                // fetched configs to the cache and yields a task that continues on the handler's
                // executor once the write succeeds.
                result =
                    if (response.status != 0) Tasks.forResult(response) else handler.fetchedConfigsCache.put(response.fetchedConfigs).onSuccessTask(handler.executor, ResultCallback(28, response))
            } catch (e1: FirebaseRemoteConfigException) {
                return Tasks.forException(e1)
            }
        }
        return result
    }
}
