package app.observer

import androidx.lifecycle.Observer

/** An Observer that hands each value to [function]; [kind] is the shared lambda class's case. */
class FunctionObserver(val kind: Int, val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
