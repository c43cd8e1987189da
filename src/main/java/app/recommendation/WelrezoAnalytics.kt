package app.recommendation

import analytics.AnalyticsEvent
import analytics.AnalyticsPlatform
import analytics.AnalyticsUserProperty
import app.persistence.SharedPrefsPersistence
import com.welrezo.apiclientkotlin.requests.AddInteraction
import hex.CatalogSource
import logging.DebugLog
import java.util.ArrayList

/**
 * The WELREZO analytics platform: tells Welrezo, the recommendation service, what the user does
 * with a title. The events sent to WELREZO (a product page view, a download, a share) carry the
 * title's `id` and the `welrezo_id` of the recommendation it came from; each becomes an interaction
 * of the identified (or signed-in) user, named by the event. Without a user or an id nothing is sent.
 */
class WelrezoAnalytics(
    private val catalogSource: CatalogSource,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
) : AnalyticsPlatform {
    private var userId: String? = null

    override fun initialize() {}

    override fun start() {}

    override fun identifyUser(userId: String, shouldUseTempId: Boolean, userProperties: ArrayList<*>?) {
        this.userId = userId
    }

    override fun logout() {
        userId = null
    }

    // Welrezo keeps interactions, not user properties.
    override fun setUserProperty(analyticsUserProperty: AnalyticsUserProperty) {}

    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        val params = analyticsEvent.eventParams.associate { (it as Pair<*, *>).first to it.second }
        val itemId = params["id"] as? String ?: return
        val user = userId ?: sharedPrefsPersistence.getUserProfile()?.id ?: return
        val request = AddInteraction(user, itemId, analyticsEvent.eventName, params["welrezo_id"] as? String)
        catalogSource.client.send(request, errorCallback = { DebugLog.logError(it.message) })
    }
}
