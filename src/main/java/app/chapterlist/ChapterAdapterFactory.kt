/*
 * Supplies, per kind, either an item binder or a Koin parameter holder for a ChaptersFragment.
 */
package app.chapterlist

import com.quadevo.voxa.core.player.chapters.ChaptersFragment
import org.koin.core.parameter.ParametersHolder

class ChapterAdapterFactory(
  private val fragment: ChaptersFragment,
  private val kind: Int
) :
  () -> Any? {
  override fun invoke(): Any {
    return when (kind) {
      // Calling the wrapped ChapterFunctionRef posts ChapterSelectedByUser(index) to the base view
      // model.
      0 -> ChapterListItemBinder(ChapterFunctionRef(0, fragment.getBaseViewModel()))
      else -> {
        ParametersHolder(
            mutableListOf(
                *arrayOf<Any?>(
                    fragment.getSecondaryViewModel()
                )
            )
        )
      }
    }
  }
}
