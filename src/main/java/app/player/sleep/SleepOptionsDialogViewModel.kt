/*
 * Supplies the sleep-timer options dialog with its view model, its preselected option and a label
 * for each option. The view model and the selected option are each resolved lazily on first
 * access, then reused by the viewModel and selectedItem getters.
 */
package app.player.sleep

import app.ui.arguments.SelectedOption
import app.ui.fragment.BaseViewModel
import app.ui.options.BaseLifecycleViewModel
import app.ui.options.OptionsDialog
import app.onboarding.ViewModelStoreProvider
import app.onboarding.ViewModelResolver
import com.quadevo.voxa.R
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions

class SleepOptionsDialogViewModel(
    optionsCallback: ((ScheduleSleepOptions) -> Unit)? = null
) :
    OptionsDialog<ScheduleSleepOptions>(optionsCallback) {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must not race with another
     * thread.
     */
    private val optionsStateLazy: Lazy<BaseLifecycleViewModel> =
        lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelResolver(this, ViewModelStoreProvider(this, 6), null, 6) as () -> BaseLifecycleViewModel
        )

    /**
     * The lazy value has a nullable type, so selectedItem can return null when no option is
     * resolved.
     */
    private val selectedOptionLazy: Lazy<ScheduleSleepOptions?> =
        lazy(SelectedOption(this, "selected_option", null, 6))

    override val viewModel: BaseViewModel
        get() = optionsStateLazy.value

    /**
     * NONE and CHAPTER_END get fixed string resources, and every other option uses the minutes
     * template.
     */
    override fun labelOf(option: ScheduleSleepOptions): String {
        var label = getString(
            when (option) {
                ScheduleSleepOptions.NONE -> R.string.sleep_dialog_none_option
                ScheduleSleepOptions.CHAPTER_END -> R.string.end_of_chapter
                else -> R.string.minutes_number
            }
        )
        // Only options using the minutes template are formatted, with option.value converted to an
        // integer; for example, a value of 30 puts 30 into the template. The two fixed labels are
        // returned exactly as read.
        if (option != ScheduleSleepOptions.CHAPTER_END && option != ScheduleSleepOptions.NONE) label =
            String.format(label, option.value.toInt())
        return label
    }

    override val selectedItem: ScheduleSleepOptions?
        get() = selectedOptionLazy.value
}
