/*
 * Draws the referral card from the entry's callToActionCardModel. invoke picks the form by kind,
 * and kind 1 builds a second instance with kind 0 inside ThemedCard, so the plain card is drawn
 * once in either case. Each part of the model (image, title, description, button) is optional and
 * is left out when null.
 */
package myprofile.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.TextStyles
import app.ui.theme.ThemedCard

/**
 * The profile's referral call-to-action card: image, title, description and the button that runs
 * the entry's onButtonClick. Kind 1 wraps the card (kind 0) in the themed card.
 */
class ReferralCardContent(private val entry: ReferralSectionEntry, private val kind: Int) {

    /** The content for a ComposeView. */
    val content: @Composable () -> Unit = { this() }

    @Composable
    operator fun invoke() {
        when (kind) {
            // Any kind other than 1 draws the bare card, so the new instance's kind 0 keeps it
            // from wrapping itself again.
            1 -> ThemedCard { ReferralCardContent(entry, 0)() }
            else -> card()
        }
    }

    @Composable
    private fun card() {
        // Read inside composition because the title, description and button texts are formatted
        // with this context as they are drawn.
        val context = LocalContext.current
        val model = entry.callToActionCardModel
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // With no image drawable the spacer goes too, so the text column starts right at
                // the row's padding.
                model.imageDrawableRes?.let {
                    Image(painterResource(it), contentDescription = null, modifier = Modifier.size(64.dp))
                    Spacer(Modifier.width(16.dp))
                }
                Column {
                    model.title?.let { Text(it.format(context), style = TextStyles.textSize16Line20) }
                    model.description?.let { Text(it.format(context), style = TextStyles.textSize14Line20) }
                    // With no button text there is no button, so this card offers no way to run
                    // onButtonClick.
                    model.buttonText?.let { text ->
                        Button(onClick = { entry.onButtonClick.invoke() }) { Text(text.format(context)) }
                    }
                }
            }
        }
    }
}
