/*
 * Sends each tracked analytics event to Pinterest's conversion API as one conversion event, built
 * and posted on a background coroutine. trackEvent launches on this tracker's own scope and, when
 * initialized is still false, first fetches the advertising id info, which later events reuse
 * through the shared initialized and advertisingIdInfo fields. It then pulls currency and value
 * from the event params and hashes the profile email, advertising id and profile id. It adds the
 * current IP and the limit-ad-tracking flag, wraps the single event and sends it. The other
 * AnalyticsPlatform methods do nothing.
 */
package app.ads

import analytics.AnalyticsEvent
import analytics.AnalyticsPlatform
import analytics.AnalyticsUserProperty
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.quadevo.voxa.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugLog
import app.network.IpAddressFetcher
import pinterest.conversion.PinterestApi
import pinterest.conversion.PinterestConversionEvent
import pinterest.conversion.PinterestCustomData
import pinterest.conversion.PinterestEventWrapper
import pinterest.conversion.PinterestUserData
import app.persistence.SharedPrefsPersistence
import app.telemetry.encoders.TextUtils2
import java.util.ArrayList
import java.util.UUID
import kotlin.coroutines.CoroutineContext

internal class PinterestAdsTracker(
    private val appContext: Context,
    private val pinterestApi: PinterestApi,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val ipFetcher: IpAddressFetcher,
) : AnalyticsPlatform, CoroutineScope {
    /**
     * A SupervisorJob keeps one failed event launch from cancelling the scope or the other
     * launches.
     */
    private val job = SupervisorJob()

    /**
     * Every launch runs on the IO dispatcher, so the blocking ad id lookup and network call stay
     * off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    private var initialized: Boolean = false
    /**
     * Stays null when the lookup threw, so the ad id list and dataProcessingOptionsEnabled are
     * then empty or null.
     */
    private var advertisingIdInfo: AdvertisingIdClient.Info? = null

    override fun initialize() {}

    override fun setUserProperty(property: AnalyticsUserProperty) {}

    override fun trackEvent(eventData: AnalyticsEvent) {
        DebugLog.log()
        launch {
            if (!initialized) initializeAdId()
            // Only Pair entries whose key equals "currency" are considered; a non-String value
            // gives a null currency.
            val currency = eventData.eventParams.filterIsInstance<Pair<*, *>>().firstOrNull { (key, _) -> key == "currency" }?.second as? String
            // Decimal commas become dots, so a value of "9,99" is sent as "9.99"; a missing or
            // non-String value gives null.
            val amount = (eventData.eventParams.filterIsInstance<Pair<*, *>>().firstOrNull { (key, _) -> key == "value" }?.second as? String)?.replace(",", ".")
            val customData = PinterestCustomData(currency, amount)
            val eventId = UUID.randomUUID().toString()
            // Pinterest gets whole seconds, so 1700000000123 ms becomes 1700000000.
            val eventTimeSeconds = System.currentTimeMillis() / 1000
            // Empty list when there is no profile or no email; otherwise it holds one hashed
            // entry.
            val emails = listOfNotNull(
                sharedPrefsPersistence.getUserProfile()?.email?.let { email -> TextUtils2.hash(email) }
            )
            // Missing, blank or all-zero advertising ids are not sent
            val deviceAdId = advertisingIdInfo?.id?.takeIf { it.isNotBlank() && it.any { c -> c != '0' } }.let { id ->
                listOfNotNull(id?.let { TextUtils2.hash(it) })
            }
            // The profile is read again here, so email and id come from two separate reads.
            val userIds = listOfNotNull(
                sharedPrefsPersistence.getUserProfile()?.id?.let { id -> TextUtils2.hash(id) }
            )
            val user = PinterestUserData(emails, deviceAdId, userIds, ipFetcher.ipAddress)
            // Null when the ad id info could not be fetched, otherwise the device's
            // limit-ad-tracking setting.
            val dataProcessingOptionsEnabled = advertisingIdInfo?.isLimitAdTrackingEnabled
            val actionSource = appContext.getString(R.string.action_source)
            val events = listOf(
                PinterestConversionEvent(
                    eventId = eventId,
                    name = eventData.eventName,
                    eventTime = eventTimeSeconds,
                    userData = user,
                    customData = customData,
                    dataProcessingOptionsEnabled = dataProcessingOptionsEnabled,
                    actionSource = actionSource,
                )
            )
            val requestData = PinterestEventWrapper(events)
            DebugLog.log(requestData.toString())
            // Send failures are only logged; the event is not kept or retried.
            runCatching {
                pinterestApi.sendEvents(requestData)
            }.onFailure {
                DebugLog.logError()
            }
        }
    }

    override fun logout() {
    }

    override fun start() {
    }

    override fun identifyUser(userId: String, marketingOptIn: Boolean, analyticsConfigs: ArrayList<*>?) {
    }

    /**
     * initialized is set even when the lookup returned null, so a failed lookup is not retried on
     * later events.
     */
    private suspend fun initializeAdId() {
        DebugLog.log()
        fetchAdvertisingId()
        DebugLog.log()
        initialized = true
    }

    private suspend fun fetchAdvertisingId() {
        // Any exception from the Play services lookup becomes a null info instead of failing the
        // event.
        advertisingIdInfo = withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            } catch (e: Exception) {
                null
            }
        }
    }
}
