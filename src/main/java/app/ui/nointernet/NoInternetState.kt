/*
 * Draws a list screen's no-connection fallback as a centred column, taking every visible string
 * from the model rather than from resources.
 */
package app.ui.nointernet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The no-internet state's texts (app.util.noInternetModel). */
data class NoInternetModel(val message: String, val retry: String, val downloaded: String)

/** A list screen's no-internet state: retry, or the downloaded titles, which play offline. */
@Composable
fun NoInternetState(model: NoInternetModel, onViewDownloadedContent: () -> Any?, onRetry: () -> Any?) {
    /**
     * The message, the retry button and the downloaded link stack in this order, centred both ways
     * in the whole available space.
     */
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(model.message)
        // Each callback is wrapped in a lambda so its Any? result is discarded, because onClick
        // expects Unit.
        Button(onClick = { onRetry() }) { Text(model.retry) }
        TextButton(onClick = { onViewDownloadedContent() }) { Text(model.downloaded) }
    }
}
