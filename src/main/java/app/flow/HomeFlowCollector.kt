package app.flow

import app.campaign.HomeViewModel
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home feed's collector of a flow, [kind] picking what it collects (written from its one call,
 * HomeStateCollector's kind 5): kind 5 gets CleverTap's display units and keeps them as the
 * campaigns received and not yet shown (CleverTapNativeDisplayManager.pendingCampaigns).
 */
class HomeFlowCollector(private val kind: Int, private val viewModel: HomeViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val units = value as List<CleverTapDisplayUnit>
        val pending = viewModel.cleverTapManager.pendingCampaigns
        pending.clear()
        pending.addAll(units)
    }
}
