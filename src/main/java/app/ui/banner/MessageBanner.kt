package app.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.network.PriceFormat

/** A one-line message on a tinted band (the coupons screen's available-coupons note). */
@Composable
fun MessageBanner(message: PriceFormat?, modifier: Modifier) {
    Text(
        message?.format(LocalContext.current).orEmpty(),
        modifier.fillMaxWidth().background(MaterialTheme.colors.secondary.copy(alpha = 0.15f)).padding(12.dp),
    )
}
