package app.share

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coroutines.context.ComposableLambdas

/**
 * The settings' share row (app.ui4.ModifierLambda's last branch): its [subtitle] in [modifier].
 * Called as compiled code calls a composable (changed flags, defaults, then [composer]); written
 * from that call.
 */
@Suppress("UNUSED_PARAMETER")
fun ContentShareRow(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, subtitle: String?) =
    ComposableLambdas.draw(composer) { Text(subtitle.orEmpty(), modifier, style = MaterialTheme.typography.body2) }
