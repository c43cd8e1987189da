package app.ui4

/** A data class's hash step for a long field, written from its call (AuthPlatformButtonModel.hashCode). */
object LongHashHelper {
    /** ([result] + the value's hash) times [multiplier]. */
    @JvmStatic
    fun combineLongHash(value: Long, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier
}
