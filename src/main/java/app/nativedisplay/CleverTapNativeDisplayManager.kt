package app.nativedisplay

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * CleverTap native display campaigns received and not yet shown; logout drops them, so the next
 * user does not see the previous one's campaigns.
 */
class CleverTapNativeDisplayManager : KoinComponent {
    /** The SDK's instance, which hears that a campaign was viewed (the home feed's kind 4). */
    val cleverTapApi: CleverTapAPI by inject()

    val pendingCampaigns: MutableList<CleverTapDisplayUnit> = mutableListOf()

    /** The display units CleverTap delivers (its latest list), which the home feed collects (HomeStateCollector). */
    val displayUnits = MutableStateFlow<List<CleverTapDisplayUnit>>(emptyList())

    fun clearPendingCampaigns() {
        pendingCampaigns.clear()
    }
}
