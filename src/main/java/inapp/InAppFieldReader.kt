/*
 * One function class whose index selects its behaviour; the companion exposes nine instances cast
 * to typed function signatures. Index 0 casts its argument to String and returns Unit, and index 1
 * reads "priority" with a default of 1. Index 2 reads "ti", defaulting to the current epoch
 * seconds as text. Indexes 5 and 6 test for Number, and every other index tests for String.
 */
package inapp

import org.json.JSONObject
import java.util.Date

class InAppFieldReader(val index: Int) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // The cast is the only effect; a non-String argument throws ClassCastException.
                value as String
                Unit
            }
            // The argument must be a non-null JSONObject. For example, {"priority":3} gives 3 and
            // {} gives 1.
            1 -> (value as JSONObject?)!!.optInt("priority", 1)
            // The default is built from epoch milliseconds divided by 1000: 1234567 ms gives
            // "1234".
            2 -> (value as JSONObject?)!!
                .optString("ti", (Date().time / 1000).toString())
            // Indexes 3, 4, 7, 8 and any unlisted index fall to the String check below.
            5, 6 -> value is Number
            else -> value is String
        }
    }

    /**
     * Function types are erased at runtime, so these casts are unchecked; an argument of the wrong
     * type fails only inside invoke.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {
        val stringConsumer: (String) -> Unit =
            InAppFieldReader(0) as (String) -> Unit
        val priorityReader: (JSONObject) -> Int =
            InAppFieldReader(1) as (JSONObject) -> Int
        val timestampReader: (JSONObject) -> String =
            InAppFieldReader(2) as (JSONObject) -> String
        val stringTypeCheck: (Any?) -> Boolean =
            InAppFieldReader(3) as (Any?) -> Boolean
        val stringTypeCheckFour: (Any?) -> Boolean =
            InAppFieldReader(4) as (Any?) -> Boolean
        val numberTypeCheck: (Any?) -> Boolean =
            InAppFieldReader(5) as (Any?) -> Boolean
        val numberTypeCheckSix: (Any?) -> Boolean =
            InAppFieldReader(6) as (Any?) -> Boolean
        val stringTypeCheckSeven: (Any?) -> Boolean =
            InAppFieldReader(7) as (Any?) -> Boolean
        val stringTypeCheckEight: (Any?) -> Boolean =
            InAppFieldReader(8) as (Any?) -> Boolean
    }
}
