package app.textfield

import androidx.compose.runtime.MutableState

// kind 0 reads the held list; the other kinds set the flag on or off.
class StateFlagSetter(
    private val state: MutableState<Any?>,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 only reads, and fails if the state is null or not a list.
            0 -> return state.value as List<*>
            1, 3, 5, 6 -> state.value = true
            else -> state.value = false
        }
        // The setter kinds return Unit.
        return Unit
    }
}
