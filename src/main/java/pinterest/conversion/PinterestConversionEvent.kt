package pinterest.conversion

/**
 * The events that the Pinterest ad platform (app.ads.PinterestAdsTracker) sends to Pinterest's
 * conversions API, written from that caller: no file held them. Personal data is hashed by the
 * caller.
 */
data class PinterestEventWrapper(val data: List<PinterestConversionEvent>)

data class PinterestConversionEvent(
    val eventId: String,
    val name: String?,
    /** Seconds since the epoch. */
    val eventTime: Long,
    val userData: PinterestUserData,
    val customData: PinterestCustomData,
    /** The advertising id's limit-ad-tracking flag; null when it could not be read. */
    val dataProcessingOptionsEnabled: Boolean?,
    val actionSource: String,
)

/** Hashed e-mails, advertising ids and user ids, and the device's IP address. */
data class PinterestUserData(
    val emails: List<String>,
    val deviceAdIds: List<String>,
    val externalIds: List<String>,
    val clientIpAddress: String?,
)

/** An event's currency and amount ("12.50"), when it has them. */
data class PinterestCustomData(val currency: String?, val value: String?)

/** Pinterest's conversions API: the app's events, sent in batches. */
interface PinterestApi {
    suspend fun sendEvents(events: PinterestEventWrapper)
}
