/*
 * Holds the arguments of an IndicatorScreen call and replays that call when invoked with a
 * Composer, which it forwards; the incoming changedFlags are ignored.
 */
package app.download.indicator

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.work.IndicatorScreen
import app.ui.content.ItemColors

class ContentComposableLambda(
   private val text: String,
   private val modifier: Modifier,
   private val maxLines: Int?,
   private val enabled: Boolean,
   private val selected: Boolean,
   private val durationMillis: Long,
   private val onClick: K0.n_2,
   private val colors: ItemColors,
   private val onLongClick: () -> Unit,
   private val changed: Int,
   private val default: Int,
) : (Composer, Int) -> Unit {
   override fun invoke(composer: Composer, changedFlags: Int) {
      // The stored changed value gets its lowest bit set before going to z; default and the other
      // fields pass as stored.
      IndicatorScreen(
         text,
         modifier,
         maxLines,
         enabled,
         selected,
         durationMillis,
         onClick,
         colors,
         onLongClick,
         composer,
         kotlin.jvm.internal.l_2.z(changed or 1),
         default
      )
   }
}
