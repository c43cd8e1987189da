package app.nativedisplay

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

/**
 * CleverTap native display campaigns received and not yet shown; logout drops them, so the next
 * user does not see the previous one's campaigns.
 */
class CleverTapNativeDisplayManager {
    val pendingCampaigns: MutableList<CleverTapDisplayUnit> = mutableListOf()

    fun clearPendingCampaigns() {
        pendingCampaigns.clear()
    }
}
