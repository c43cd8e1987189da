/*
 * Sends the email marketing choice from the view model's scope and, on an error result, resets the
 * push options switch and reports that row as changed.
 */
package app.notifications

import androidx.lifecycle.viewModelScope
import com.quadevo.voxa.data.models.UseCaseResult
import kotlinx.coroutines.launch
import myprofile.sections.SwitchableItem

fun NotificationSettingsViewModel.toggleEmailMarketing(isEnabled: Boolean) {
    viewModelScope.launch {
        when (updateEmailMarketingUseCase.execute(isEnabled)) {
            is UseCaseResult.Success -> {}
            is UseCaseResult.Error -> {
                // Reverts the switch to the value stored in the user profile
                val config = pushOptions.config as SwitchableItem
                // With no stored user profile the switch falls back to enabled.
                config.value = getProfileManager().getUserProfile()?.hasAcceptedNotifications ?: true
                // Signals only when sectionList is non-null, and indexOf gives -1 if pushOptions
                // is not in it.
                sectionList?.let { emailMarketingState.value = NotifyItemChanged(it.indexOf(pushOptions)) }
            }
        }
    }
}
