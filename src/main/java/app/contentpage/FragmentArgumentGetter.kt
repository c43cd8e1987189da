/*
 * Reads one fragment argument by key and checks it against a named type, returning the supplied
 * default when the argument is absent or of another type. It is used as a lazy initializer.
 */
package app.contentpage

import androidx.fragment.app.Fragment
import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions
import com.quadevo.voxa.core.player.optionsDialog.speedDialog.PlaybackSpeedOptions
import com.quadevo.voxa.data.models.EntityId
import com.quadevo.voxa.data.models.HomeCategories

class FragmentArgumentGetter(
    private val fragment: Fragment,
    private val key: String,
    private val default: Any?,
    private val type: String
) : () -> Any? {

    override fun invoke(): Any? {
        var value: Any? = fragment.arguments?.get(key)
        when (type) {
            // String arguments are optional: a missing one yields the default
            "String" -> return (value as? String) ?: default
            "Boolean" -> value = (value as? Boolean) ?: default
            "EntityId" -> value = (value as? EntityId) ?: default
            "HomeCategories" -> value = (value as? HomeCategories) ?: default

            "ScheduleSleepOptions" -> value = (value as? ScheduleSleepOptions) ?: default

            "PlaybackSpeedOptions" -> value = (value as? PlaybackSpeedOptions) ?: default
            else -> {
                // Any type name not matched above, including a misspelt one, is treated as a list.
                value = (value as? List<*>) ?: default
            }
        }
        // Throws IllegalArgumentException with the key as its message when both the argument and
        // the default are null; String arguments never reach this check.
        return requireNotNull(value) { key }
    }
}
