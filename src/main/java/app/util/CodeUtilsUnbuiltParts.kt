// R8's outlined helpers moved out of CodeUtils.kt as written: they call Compose's composer
// (N.C_2's Z/E/t, N.S0_2, U.a_2), Koin's module indexing (Ge.a_2.d, Ee.d_2/Ee.a_2 over De.b_2),
// Compose UI's key helper (androidx.compose.ui.input.key.a_2), the stdlib's class naming (F_2) and
// its stack-trace sanitizer (app.util.d_2) under shortened member names that the
// served libraries lack, and Readium's Try, which is not served. Only files that stay out call
// them (Compose compiler output). Not built (not-yet-built.txt, README).
package app.util

import N.C_2
import N.S0_2
import app.util.d_2
import kotlin.jvm.internal.F_2
import org.readium.r2.shared.util.Try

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

fun encodeIndexes(composer: C_2, first: Int, last: Int): Any? {
    composer.Z(first)
    composer.Z(last)
    return composer.E()
}

/**
 * Valid only for a failed Try. For a success, exceptionOrNull is null and !! throws.
 */
fun mapFailure(monad: Try<*, *>, companion: Try.Companion): Try<*, *> {
    val error = monad.exceptionOrNull()!!
    return companion.failure(error)
}

fun appendClassName(contentRequest: F_2, type: Class<*>, builderHolder: StringBuilder): String {
    val sb = builderHolder
    sb.append(contentRequest.b(type))
    return sb.toString()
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
