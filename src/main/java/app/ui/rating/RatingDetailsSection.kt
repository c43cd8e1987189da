package app.ui.rating

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.rating2.RatingDetailsController

/**
 * One rating in the rating details dialog: its title (the user's own rating, or the author's
 * name), its score and comment, and the one action (delete the own rating, report another's).
 */
@Composable
fun RatingDetailsSection(controller: RatingDetailsController) {
    val context = LocalContext.current
    val rating = controller.rating
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = controller.title.format(context))
        rating.score?.let { Text(text = "%.1f / 5".format(it)) }
        rating.comment?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = it)
        }
        Spacer(modifier = Modifier.height(16.dp))
        TextButton(onClick = { controller.onActionButtonClick() }) {
            Text(text = controller.actionButton.text.format(context))
        }
    }
}
