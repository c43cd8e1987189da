package app.compose.library

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.content.ui.RatingModel
import app.download.indicator.IconWithTextButtonModel
import com.quadevo.voxa.R

/**
 * One row of a ratings list (app.compose.player's ratingItems and ContentItemRenderer, which calls
 * it as WrapContent): the rater's name, the stars and how long ago, the comment, and the row's menu
 * (report, or delete the user's own), whose entries hand the rating and the entry's action to
 * [onRatingChange]. A click on the row hands the rating to [onRatingClick]. Written from its
 * callers; [variant] is the list's (one look here).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RatingRow(onRatingClick: (Any?) -> Unit, onRatingChange: (Any?, Any?) -> Unit, variant: Int, rating: RatingModel) {
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth().clickable { onRatingClick(rating) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(rating.nameFormat.format(context), style = MaterialTheme.typography.subtitle2)
            Text("★".repeat(rating.rate?.toInt() ?: 0) + (rating.dateFormat?.let { "  " + it.format(context) } ?: ""), style = MaterialTheme.typography.caption)
            rating.comment?.let { Text(it, style = MaterialTheme.typography.body2) }
        }
        val menu = rating.itemReviewMenuModel ?: return@Row
        Box {
            val expanded = remember { mutableStateOf(false) }
            Image(
                painterResource(R.drawable.ic_report),
                contentDescription = context.getString(R.string.rating_menu) + " " + rating.ratingId,
                modifier = Modifier.padding(8.dp).width(24.dp).height(24.dp).clickable { expanded.value = true },
            )
            DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
                menu.items.forEach { item ->
                    item as IconWithTextButtonModel
                    DropdownMenuItem(onClick = { expanded.value = false; onRatingChange(rating, item.action) }) { Text(item.text.format(context)) }
                }
            }
        }
    }
}
