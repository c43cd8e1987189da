/*
 * Routes callbacks for ChaptersFragment by kind: a service binder connection, two chapter refresh
 * triggers, and chapter events that fill the adapter or seek playback. Seeking uses the binder
 * stored by kind 0, so it does nothing until that has run while the view binding exists.
 */
package app.chapterlist

import app.observer.FunctionObserver
import app.player.internal.PlayerServiceBinder
import app.chapterlist.KeyStatusCallback as ChapterEvent
import com.quadevo.voxa.core.player.chapters.ChaptersFragment

class ChaptersFragmentHandler(
  private val fragment: ChaptersFragment,
  private val kind: Int
) :
  (Any?) -> Unit {
  override fun invoke(binder: Any?) {
    when (kind) {
      0 -> {
        val binder = binder as PlayerServiceBinder
        // Keep the binder and follow remaining time updates while the view exists
        if (fragment.binding != null) {
          fragment.chapterRepository = binder
          binder.service.sleepStateView.observe(fragment.viewLifecycleOwner, FunctionObserver(23, ChapterFunctionRef(1, fragment)))
        }
      }
      // Kinds 1 and 2 both call refreshChapterModels on the base view model.
      1 -> {
        fragment.getBaseViewModel().refreshChapterModels()
      }
      2 -> {
        fragment.getBaseViewModel().refreshChapterModels()
      }
      else -> {
        when (val event = binder as ChapterEvent) {
          is SetChapterModels -> {
            val models = event.models
            if (models != null) {
              // A null model list leaves the adapter's current items in place.
              fragment.chapterAdapterLazy.value.submitItems(models)
            }
          }
          is ChapterSelectedByUser ->
            fragment.chapterRepository?.service?.seekAndPlay(event.chapterIndex, null)
          else -> {}
        }
      }
    }
  }
}
