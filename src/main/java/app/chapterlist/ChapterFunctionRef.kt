/*
 * Either forwards a chapter index to the view model (kind 0) or writes a remaining-time value into
 * the selected chapter's row (other kinds), refreshing just that row.
 */
package app.chapterlist

import com.quadevo.voxa.core.player.chapters.ChaptersFragment

class ChapterFunctionRef(
  private val kind: Int,
  private val receiver: Any
) :
  (Any?) -> Unit {
  override fun invoke(index: Any?) {
    when (kind) {
      0 -> {
        val viewModel = receiver as ChapterListViewModel
        viewModel.mutableChapters.post(ChapterSelectedByUser((index as Number).toInt()))
      }
      else -> {
        // The Number cast accepts either Int or Long values.
        val remainingTime = (index as Number).toLong()
        val fragment = receiver as ChaptersFragment
        val adapter = fragment.chapterAdapterLazy.value
        val items = adapter.items
        // Only the currently selected chapter shows the remaining time
        items.firstOrNull { it.chapter.isSelected }?.let { selected ->
          val index = items.indexOf(selected)
          selected.chapter.remainingTime = remainingTime
          // If no chapter is selected, nothing changes.
          adapter.notifyItemChanged(index)
        }
      }
    }
  }
}
