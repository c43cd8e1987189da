/*
 * Shows a dialog to a basic-plan user whose consumption limit is reached. onCreate builds the view
 * model's drmCallback from the user profile and download policy, and dismisses the dialog when it
 * stays null; renderContent draws from it. The OK button posts CloseSheet to the view model's
 * events, which onViewCreated passes to an EventDispatcher.
 */
package app.reader.suspend

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.billing.SubscriptionManager
import app.cancelsubscription.EventDispatcher
import app.time.DateFormatter
import app.ui.fragment.ComposeFragment
import app.ui.theme.ThemedCard
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SubscriptionKind
import org.koin.android.ext.android.inject

class SubscriptionDialogFragment : ComposeFragment(false) {

    val viewModel: SubscriptionLimitViewModel by viewModels()

    /** The subscription manager, resolved on first use (EventDispatcher kind 1). */
    @JvmField
    val serviceLazy: Lazy<SubscriptionManager> = inject()

    /** The plan's limit reached: the soft limit in hours, the renewal date when it renews, and a button that closes it. */
    @Composable
    override fun renderContent() {
        ThemedCard {
            val limit = viewModel.drmCallback
            // Nothing is drawn while drmCallback is null, the case in which onCreate dismisses the
            // dialog.
            if (limit != null) Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.basic_consumption_limit_title), style = MaterialTheme.typography.h6)
                // softLimitHours both picks the plural form and fills its placeholder, so 1 gives
                // the singular text with 1.
                val hours = pluralStringResource(R.plurals.soft_limit_hours, limit.softLimitHours, limit.softLimitHours)
                Text(stringResource(R.string.basic_consumption_limit_message, hours))
                // The renewal line is left out when renewalDate is null, as when the plan cancels
                // at period end.
                limit.renewalDate?.let { Text(stringResource(R.string.basic_consumption_limit_renewal, it)) }
                Button(onClick = { viewModel.events.post(CloseSheet) }, modifier = Modifier.align(Alignment.End)) {
                    Text(stringResource(R.string.dialog_ok))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL, 
            R.style.Theme_Voxa
        )
        
        // Initialize DRM callback with current soft limit and renewal date
        val profileManager = viewModel.getProfileManager()
        val userProfile = profileManager.getUserProfile()
        
        if (userProfile != null) {
            val subscription = userProfile.subscription
            // A null subscription fails this check too, since null?.kind is null; only BASIC
            // continues.
            if (subscription?.kind == SubscriptionKind.BASIC) {
                val basicSubscription = subscription
                if (basicSubscription != null) {
                    // A null soft limit leaves drmCallback unset, so the dialog is dismissed
                    // below.
                    val softLimitHours = viewModel.downloadPolicy.value.getSoftLimitHours()
                    if (softLimitHours != null) {
                        val formattedRenewalDate = if (basicSubscription.cancelAtPeriodEnd) {
                            null
                        } else {
                            // The pattern d MMMM yyyy gives an unpadded day, the full month name
                            // and a four-digit year.
                            DateFormatter.formatOrNull(
                                basicSubscription.currentPeriodEnd, "d MMMM yyyy"
                            )
                        }
                        // drmCallback is only set here and never cleared, so a retained view model
                        // keeps an earlier value even when these checks fail this time.
                        viewModel.drmCallback = DrmCallback(softLimitHours, formattedRenewalDate)
                    }
                }
            }
        }
        
        // Dismiss the dialog if DRM callback was not set
        if (viewModel.drmCallback == null) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; each event
        // gets a new EventDispatcher of kind 1 for this fragment.
        viewModel.events.observe(viewLifecycleOwner) { EventDispatcher(1, this).onEvent(it) }
    }
}
