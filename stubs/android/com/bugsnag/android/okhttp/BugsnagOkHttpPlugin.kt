/*
 * Stand-in for Bugsnag's OkHttp plugin (com.bugsnag:bugsnag-plugin-android-okhttp, which the
 * registry does not serve): as a Bugsnag plugin and an OkHttp event listener factory, it leaves a
 * REQUEST breadcrumb for each finished or failed HTTP call once Bugsnag has loaded it.
 */
package com.bugsnag.android.okhttp

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class BugsnagOkHttpPlugin : Plugin, EventListener.Factory {
    private var client: Client? = null
    private val started = ConcurrentHashMap<Call, Long>()

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }

    override fun create(call: Call): EventListener = object : EventListener() {
        private var status: Int? = null

        override fun callStart(call: Call) {
            started[call] = System.currentTimeMillis()
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            status = response.code
        }

        override fun callEnd(call: Call) = leave(call, "OkHttp call succeeded", status)

        override fun callFailed(call: Call, ioe: IOException) = leave(call, "OkHttp call failed", null)
    }

    private fun leave(call: Call, message: String, status: Int?) {
        val start = started.remove(call) ?: return
        val metadata = mutableMapOf<String, Any>(
            "method" to call.request().method,
            "url" to call.request().url.newBuilder().query(null).build().toString(),
            "duration" to System.currentTimeMillis() - start,
        )
        if (status != null) metadata["status"] = status
        client?.leaveBreadcrumb(message, metadata, BreadcrumbType.REQUEST)
    }
}
