package app.ui.start

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.start.ContentState
import app.start.StartViewModel
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.AuthPlatform
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode

/** The sign-in choices of both sheets, in order, with their button texts. */
private val signInChoices = listOf(
    AuthPlatform.GOOGLE to R.string.start_continue_with_google,
    AuthPlatform.FACEBOOK to R.string.start_continue_with_facebook,
    AuthPlatform.EMAIL to R.string.start_continue_with_email,
)

/**
 * The start screen: the store's book picture (once the store is known), then the way in. Register
 * and log in each open their sheet of sign-in choices (errorState); a choice goes to the fragment
 * through socialLoginEvents, and back closes the sheet.
 */
@Composable
fun StartScreen(viewModel: StartViewModel) {
    val sheet = viewModel.errorState.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        if (viewModel.uiState.value is ContentState) {
            Image(
                painter = painterResource(viewModel.localizationManager.getResourceIds().startPageBookList),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Text(
            text = stringResource(R.string.start_title),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center,
        )
        if (sheet == null) {
            Button(
                onClick = { viewModel.errorState.value = StartAuthenticationBottomSheetMode.REGISTER },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.start_register)) }
            OutlinedButton(
                onClick = { viewModel.errorState.value = StartAuthenticationBottomSheetMode.LOGIN },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.start_login)) }
        } else {
            Text(
                text = stringResource(
                    if (sheet == StartAuthenticationBottomSheetMode.REGISTER) R.string.start_register_title
                    else R.string.start_login_title
                ),
                style = MaterialTheme.typography.subtitle1,
                textAlign = TextAlign.Center,
            )
            for ((platform, text) in signInChoices) {
                OutlinedButton(
                    onClick = { viewModel.socialLoginEvents.post(platform) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(text)) }
            }
            TextButton(onClick = { viewModel.errorState.value = null }) {
                Text(stringResource(R.string.app_back_button))
            }
        }
    }
}
