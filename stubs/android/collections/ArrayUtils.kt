/*
 * Stands for the Kotlin standard library's ArraysKt under the shortened name the first commit's
 * app/core/dispatch/SwitchLambda calls it by (ArrayUtils.toMutableList: an array's values as a new
 * mutable list, Koin's parameters); the member called hands on to the library's.
 */
package collections

object ArrayUtils {
    @JvmStatic
    fun toMutableList(values: Array<Any?>): MutableList<Any?> = values.toMutableList()
}
