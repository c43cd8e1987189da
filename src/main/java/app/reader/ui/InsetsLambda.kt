/*
 * One class serves four insetter blocks picked by index: indices 1 and 3 select status or
 * navigation bars and pass the index 0 or 2 instance, which pads the top or bottom.
 */
package app.reader.ui

/**
 * Insetter configuration block; [index] selects the configuration that is applied.
 */
class InsetsLambda(private val index: Int) : (Any) -> Unit {

    // Dispatch based on index.
    override fun invoke(p1: Any) {
        // Any index other than 0, 1 or 2 runs invoke3; p1 must be of the type that its branch
        // casts to.
        when (index) {
            0 -> invoke0(p1 as Xb.d_2)
            1 -> invoke2(p1 as Xb.e_2)
            2 -> invoke1(p1 as Xb.d_2)
            else -> invoke3(p1 as Xb.e_2)
        }
    }

    fun invoke0(p1: Xb.d_2) {
        p1.padding(top = true)
    }

    fun invoke2(p1: Xb.e_2) {
        p1.type(statusBars = true, f = SYSTEM_BARS_TYPE)
    }

    fun invoke1(p1: Xb.d_2) {
        p1.padding(bottom = true)
    }

    fun invoke3(p1: Xb.e_2) {
        p1.type(navigationBars = true, f = SYSTEM_BARS_APPLIER)
    }

    companion object {
        @JvmField
        val SYSTEM_BARS_TYPE = InsetsLambda(0)

        @JvmField
        val IME_INSETS_APPLIER = InsetsLambda(1)

        @JvmField
        val SYSTEM_BARS_APPLIER = InsetsLambda(2)

        @JvmField
        val STATUS_BARS_TYPE = InsetsLambda(3)
    }
}
