/*
 * The composable holds no state, and both clicks go straight to the caller's lambdas, so the
 * screen decides what restoring and the info button do.
 */
package app.myaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quadevo.voxa.R

/**
 * The my account screen's restore row: a button that restores the store purchases and an info
 * button that explains where to get help.
 */
@Composable
fun RestorePurchaseSection(
    modifier: Modifier = Modifier,
    onInfoClick: () -> Unit,
    onRestoreClick: () -> Unit,
) {
    // fillMaxWidth with Center arrangement keeps the two buttons centred across the full width,
    // whatever modifier the caller passes in first.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onRestoreClick) {
            Text(stringResource(R.string.restore_purchases))
        }
        IconButton(onClick = onInfoClick) {
            // The info icon shows no text, so this content description is what screen readers
            // announce for it.
            Icon(Icons.Outlined.Info, contentDescription = stringResource(R.string.restore_purchases_info))
        }
    }
}
