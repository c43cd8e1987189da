/*
 * Runs one of two composables chosen by kind: 0 calls SystemBarsSpacer, anything else
 * PreferencesHeader.Content, each given the stored changed value with its lowest bit set.
 */
package app.download.indicator

import W7.ComposeComponents
import androidx.compose.runtime.Composer
import app.preferences2.PreferencesHeader

class PreviewComposableLambda(
   private val changed: Int,
   private val kind: Int,
) : (Composer, Int) -> Unit {
   override fun invoke(composer: Composer, changedFlags: Int) {
      when (kind) {
         0 -> ComposeComponents.SystemBarsSpacer(composer, kotlin.jvm.internal.l_2.z(changed or 1))
         else -> PreferencesHeader.Content(composer, kotlin.jvm.internal.l_2.z(changed or 1))
      }
   }
}
