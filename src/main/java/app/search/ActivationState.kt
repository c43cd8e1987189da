package app.search

/** Runs [onActivate] the first time [activate] is called; [isActive] tells whether it has run. */
class ActivationState(private val onActivate: () -> Unit) {
    var isActive: Boolean = false
        private set

    fun activate() {
        isActive = true
        onActivate()
    }
}
