/*
 * Stateless helpers for turning integer codes into names or message templates, building strings
 * and Bundles, and simple arithmetic. For unknown codes, some lookups return the literal text
 * "null", while resolveRank and scopeMessage throw NullPointerException.
 */
@file:JvmName("CodeUtils")

package app.util

import android.os.Bundle
import app.network.PriceFormat

/**
 * Shifts factor by base, scales the result, then adds offset; for example factor 3, base 1, scale
 * 2, offset 5 gives (3-1)*2+5 = 9.
 */
fun scaleOffset(factor: Float, base: Float, scale: Float, offset: Float): Float =
    (factor - base) * scale + offset

/**
 * Maps codes 1 to 10 to token names; any other code, including 0, returns the text "null" rather
 * than a null reference.
 */
fun jsonTokenName(token: Int): String = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

/**
 * The seed is added before multiplying. Int arithmetic wraps silently on overflow.
 * A null value hashes to 0 (Kotlin's Any?.hashCode).
 */
fun combineHash(value: Any?, seed: Int, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

fun createStringBundle(key: String, value: String?): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    return bundle
}

fun typeScopeKind(kind: Int): String = when (kind) {
    1 -> "SUPERTYPE"
    2 -> "COMMON"
    else -> "null"
}

/**
 * Returns codes 1 to 4 unchanged and throws NullPointerException for any other value, so it acts
 * only as a range check.
 */
fun resolveRank(status: Int): Int = when (status) {
    4 -> 4
    1 -> 1
    2 -> 2
    3 -> 3
    else -> throw NullPointerException()
}

/**
 * Several templates contain %s slots for the caller to fill, for example with String.format.
 */
fun scopeMessage(typeId: Int): String = when (typeId) {
    1 -> "No member resolution should be done on captured type, it used only during constraint system resolution"
    2 -> "Scope for integer literal type (%s)"
    3 -> "Error scope for erased receiver type"
    4 -> "Scope for abbreviation %s"
    5 -> "Scope for stub type %s"
    6 -> "A scope for common supertype which is not a normal classifier"
    7 -> "Scope for error type %s"
    8 -> "Scope for unsupported type %s"
    9 -> "Error scope for class %s with arguments: %s"
    10 -> "Error resolution candidate for call %s"
    else -> throw NullPointerException()
}

/**
 * Counts from the end: offset 1 returns the last element, while offset 0 or any offset above size
 * throws IndexOutOfBoundsException.
 */
fun getFromEnd(values: ArrayList<*>, offset: Int): Any? {
    val index = values.size - offset
    return values[index]
}

fun appendInt(value: String, extra: Int): String {
    return StringBuilder(value).append(extra).toString()
}

fun concatStrings(left: String, right: String): String = left + right

fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): String {
    val sb = StringBuilder(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
    sb.append(fifth)
    return sb.toString()
}

/**
 * Appends to the caller's builder in place, so the builder keeps the added text after the call
 * returns.
 */
fun appendFloatChar(builderHolder: StringBuilder, value: Float, extra: Char): String {
    val sb = builderHolder
    sb.append(value)
    sb.append(extra)
    return sb.toString()
}

fun appendIntChar(builderHolder: StringBuilder, value: Int, extra: Char): String {
    val sb = builderHolder
    sb.append(value)
    sb.append(extra)
    return sb.toString()
}

fun appendBoolChar(builderHolder: StringBuilder, value: Boolean, extra: Char): String {
    val sb = builderHolder
    sb.append(value)
    sb.append(extra)
    return sb.toString()
}

fun newBuilderWith(value: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(value)
    return sb
}

fun stateName(status: Int): String = when (status) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}
