/*
 * Builds a sheet-coloured panel as a composable lambda: an optional centred notice above a
 * full-width continue button. The lambda reads the view model each time it composes. The notice
 * shows only while noticeText is non-null, the button is enabled only once selectedOption holds a
 * value, and clicking it just calls onContinue.
 */
package app.subscription.activate

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.PrimaryButton
import app.theme.NoticeTextColor
import app.theme.SheetBackgroundColor
import com.quadevo.voxa.R

/**
 * This is not itself composable; it returns the content lambda, which the caller must invoke
 * inside a composition, and the passed context is captured for formatting the notice.
 */
fun ContextContent(
    viewModel: ActivateSubscriptionModel,
    onContinue: () -> Unit,
    context: Context,
): @Composable () -> Unit = {
    Surface(modifier = Modifier.background(SheetBackgroundColor).fillMaxWidth()) {
        // The side padding comes from the dp20 dimension resource, while top and bottom are fixed,
        // so only the horizontal inset follows resource qualifiers.
        Column(
            modifier = Modifier.padding(
                start   = dimensionResource(id = R.dimen.dp20),
                top     = 16.dp,
                end     = dimensionResource(id = R.dimen.dp20),
                bottom  = 34.dp
            ),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            // Without a notice the column holds only the button, so the 18dp spacing adds no gap
            // and the 4dp top padding disappears with it.
            if (viewModel.noticeText != null) {
                Text(
                    text = viewModel.noticeText.asString(context),
                    modifier = Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
                    color = NoticeTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
            // The button label is formatted with LocalContext.current rather than the passed
            // context, and reading selectedOption.value during composition lets the enabled flag
            // follow the selection.
            PrimaryButton(
                text = viewModel.continueButtonText.asString(LocalContext.current),
                modifier = Modifier.fillMaxWidth(),
                enabled = viewModel.selectedOption.value != null,
                onClick = onContinue,
            )
        }
    }
}
