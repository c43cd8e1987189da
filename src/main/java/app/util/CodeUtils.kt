package app.util

import N.C_2
import N.S0_2
import android.os.Bundle
import app.network.PriceFormat
import app.util.d_2
import kotlin.jvm.internal.F_2
import org.readium.r2.shared.util.Try

/**
 * Linear remap. For example, factor 3, base 1, scale 2 and offset 5 give (3-1)*2+5 = 9.
 */
fun scaleOffset(factor: Float, base: Float, scale: Float, offset: Float): Float =
    (factor - base) * scale + offset

/**
 * Codes 1 to 10 have names. Any other code yields the text "null", not a null reference.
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
 */
fun combineHash(value: PriceFormat, seed: Int, multiplier: Int): Int = (value.hashCode() + seed) * multiplier

fun createCollector(callback: De.b_2, preset: Ge.a_2, type: String): Ee.d_2 {
    val collector = Ee.d_2(callback)
    Ge.a_2.d(preset, type, collector)
    return collector
}

fun createCollectorWithFlag(callback: De.b_2, preset: Ge.a_2, type: String, flag: Boolean): Ee.d_2 {
    val collector = Ee.d_2(callback)
    preset.c(type, collector, flag)
    return collector
}

fun createStringBundle(key: String, value: String?): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    return bundle
}

/**
 * Codes other than 1 and 2 yield the text "null".
 */
fun typeScopeKind(kind: Int): String = when (kind) {
    1 -> "SUPERTYPE"
    2 -> "COMMON"
    else -> "null"
}

fun encodeIndexes(composer: C_2, first: Int, last: Int): Any? {
    composer.Z(first)
    composer.Z(last)
    return composer.E()
}

/**
 * Codes 1 to 4 map to themselves. Any other code throws NullPointerException.
 */
fun resolveRank(status: Int): Int = when (status) {
    4 -> 4
    1 -> 1
    2 -> 2
    3 -> 3
    else -> throw NullPointerException()
}

/**
 * Messages containing %s are format templates needing arguments. Codes outside 1 to 10 throw
 * NullPointerException.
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
 * An offset of 1 returns the last element. An offset of 0, or one larger than the size, is out of
 * range and throws.
 */
fun getFromEnd(values: ArrayList<*>, offset: Int): Any? {
    val index = values.size - offset
    return values[index]
}

/**
 * Valid only for a failed Try. For a success, exceptionOrNull is null and !! throws.
 */
fun mapFailure(monad: Try<*, *>, companion: Try.Companion): Try<*, *> {
    val error = monad.exceptionOrNull()!!
    return companion.failure(error)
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
 * Appends into the caller's builder, so the added text stays in it after return.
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

fun appendClassName(contentRequest: F_2, type: Class<*>, builderHolder: StringBuilder): String {
    val sb = builderHolder
    sb.append(contentRequest.b(type))
    return sb.toString()
}

fun newBuilderWith(value: String): StringBuilder {
    val sb = StringBuilder()
    sb.append(value)
    return sb
}

fun checkKeys(key: Int, key1: Int, key2: Int, key3: Int, key4: Int) {
    androidx.compose.ui.input.key.a_2.a(key)
    androidx.compose.ui.input.key.a_2.a(key1)
    androidx.compose.ui.input.key.a_2.a(key2)
    androidx.compose.ui.input.key.a_2.a(key3)
    androidx.compose.ui.input.key.a_2.a(key4)
}

/**
 * Zero means the check failed. The error is passed to d_2.R1 before being thrown.
 */
fun requireArgument(value: Int, message: String) {
    if (value == 0) {
        val error = IllegalArgumentException(d_2.l0(message))
        d_2.R1(d_2::class.java.name, error)
        throw error
    }
}

fun collectInto(callback: De.b_2, preset: Ge.a_2, type: String) {
    val adapter = Ee.a_2(callback)
    Ge.a_2.d(preset, type, adapter)
}

fun invokeWithSlot(end: C_2, content: U.a_2, scope: C_2, index: Int?, start: Int) {
    content.invoke(S0_2(end), scope, index)
    end.Z(start)
}

fun applyFlags(composer: C_2, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    composer.t(first)
    composer.t(second)
    composer.t(third)
    composer.t(fourth)
}

fun createCollectorCopy(callback: De.b_2, preset: Ge.a_2, type: String): Ee.d_2 {
    val collector = Ee.d_2(callback)
    Ge.a_2.d(preset, type, collector)
    return collector
}

/**
 * A zero value is treated as null. The message reads "<name> must not be null".
 */
fun requireNotNull(value: Int, name: String) {
    if (value == 0) {
        val error = NullPointerException(concatStrings(name, " must not be null"))
        d_2.R1(d_2::class.java.name, error)
        throw error
    }
}

/**
 * Codes outside 1 to 4 yield the text "null".
 */
fun stateName(status: Int): String = when (status) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}
