package app.util

/** A data class's hash step for an object field, written from its call (AuthPlatformButtonModel.hashCode). */
object CodeUtils {
    /** ([result] + the value's hash, 0 for null) times [multiplier]. */
    @JvmStatic
    fun combineHash(value: Any?, result: Int, multiplier: Int): Int = (result + (value?.hashCode() ?: 0)) * multiplier
}
