package ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.BaseSection
import app.onboarding.NoTitleSection
import com.quadevo.voxa.R

/**
 * The onboarding screen (onboardingScreenContent): back icon, progress through the steps, the
 * page's title and its buttons. The notification page (NoTitleSection) asks to allow
 * notifications or not; every other page continues, while its continueEnabled holds. The
 * callbacks are the view model's handler references (OnboardingActionReference).
 */
@Composable
fun OnboardingScreen(
    progress: Any?,
    page: BaseSection?,
    continueEnabled: Boolean,
    onBackIconClick: () -> Any?,
    onContinueButtonClick: () -> Any?,
    onAllowNotificationsClick: () -> Any?,
    onDoNotAllowNotificationsClick: () -> Any?,
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = { onBackIconClick() }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        LinearProgressIndicator(progress = (progress as? Float) ?: 0f, modifier = Modifier.fillMaxWidth())
        page?.title?.let { Text(text = it.format(context), modifier = Modifier.padding(vertical = 16.dp)) }
        Spacer(modifier = Modifier.weight(1f))
        if (page is NoTitleSection) {
            Button(onClick = { onAllowNotificationsClick() }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.onboarding_allow_notifications))
            }
            TextButton(onClick = { onDoNotAllowNotificationsClick() }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.onboarding_do_not_allow_notifications))
            }
        } else {
            Button(onClick = { onContinueButtonClick() }, enabled = continueEnabled, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.onboarding_continue))
            }
        }
    }
}
