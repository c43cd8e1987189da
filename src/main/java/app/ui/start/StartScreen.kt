/*
 * Renders the start screen in one scrolling column whose lower half depends on the view model's
 * errorState. A null value shows the register and log-in buttons; a sheet value shows its title,
 * one button per platform, and back. The buttons only write errorState or post to
 * socialLoginEvents, and nothing here signs the user in.
 */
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.download.indicator.AuthPlatformButtonModel
import app.start.LoginSheetState
import app.start.RegisterSheetState

/**
 * The start screen: the store's book picture (once the store is known), then the way in. Register
 * and log in each open their sheet of sign-in choices (errorState: the first commit's
 * RegisterSheetState and LoginSheetState, their title and platform buttons, each in its colours
 * with its logo); a choice goes to the fragment through socialLoginEvents, and back closes the sheet.
 */
@Composable
fun StartScreen(viewModel: StartViewModel) {
    // errorState is read once here and drives the whole branch below; the register, log-in and
    // back buttons also write to it.
    val sheet = viewModel.errorState.value
    val context = LocalContext.current
    // The scroll modifier comes before padding so the 24 dp inset scrolls with the content.
    // spacedBy with CenterVertically centres the items when they are shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        // The picture appears only once uiState is a ContentState; until then the column starts at
        // the title.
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
        // Null means no sheet is chosen, so the two entry buttons show; any non-null value
        // replaces them with that sheet's choices.
        if (sheet == null) {
            Button(
                onClick = { viewModel.errorState.value = RegisterSheetState.REGISTER },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.start_register)) }
            OutlinedButton(
                onClick = { viewModel.errorState.value = LoginSheetState.LOGIN },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.start_login)) }
        } else {
            Text(
                text = sheet.title.format(context),
                style = MaterialTheme.typography.subtitle1,
                textAlign = TextAlign.Center,
            )
            // Platform entries that are not AuthPlatformButtonModel are skipped and get no button.
            for (button in sheet.platforms.filterIsInstance<AuthPlatformButtonModel>()) {
                // A click only posts the platform to socialLoginEvents; errorState is left as it
                // is, so the sheet stays open.
                OutlinedButton(
                    onClick = { viewModel.socialLoginEvents.post(button.platform) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = Color(button.backgroundColor.toULong()),
                        contentColor = Color(button.textColor.toULong()),
                    ),
                ) {
                    // The logo comes first, and the label follows it with a 12 dp gap.
                    Image(painterResource(button.logoDrawableRes), contentDescription = null)
                    Text(button.text.format(context), modifier = Modifier.padding(start = 12.dp))
                }
            }
            // Back clears errorState, which brings the register and log-in buttons back.
            TextButton(onClick = { viewModel.errorState.value = null }) {
                Text(stringResource(R.string.app_back_button))
            }
        }
    }
}
