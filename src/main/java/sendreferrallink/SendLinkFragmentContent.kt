/*
 * Lays out the referral screen as a padded column that reads the view model's Compose state, so
 * the code and link rows appear once the profile supplies a code.
 */
package sendreferrallink

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.R

/** The send-referral-link screen: the invitation, the user's code and link, and the share button. */
@Composable
fun SendLinkFragmentContent(context: Context, viewModel: SendReferralLinkViewModel) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(context.getString(R.string.referral_card_title))
        Text(context.getString(R.string.referral_card_description))
        viewModel.referralCode.value?.let { Text(it) }
        viewModel.referralLink.value?.let { Text(it) }
        // The button stays disabled while there is no code, and shareReferralLink checks the same
        // condition, so a share is posted only when a code exists.
        Button(onClick = viewModel::shareReferralLink, enabled = viewModel.referralCode.value != null) {
            Text(context.getString(R.string.referral_card_button))
        }
    }
}
