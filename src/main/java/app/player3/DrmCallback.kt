package app.player3

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions

/**
 * The player screen's observers of the shared player state (PlayerFragmentObserver): kind 6, the
 * chapter index (the title shows the chapter playing); kind 7, the sleep option (a timer is on). Written from
 * those calls.
 */
class DrmCallback(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val viewModel = target as PlayerViewModel
        when (kind) {
            6 -> {
                val index = value as Int? ?: return Unit
                val item = viewModel.playerSharedViewModel.contentItem.value ?: return Unit
                viewModel.titleText.value = item.chapterList?.chapters?.getOrNull(index)?.title ?: item.title
            }
            else -> viewModel.sleepTimerActive.value = value != null && value != ScheduleSleepOptions.NONE
        }
        return Unit
    }
}
