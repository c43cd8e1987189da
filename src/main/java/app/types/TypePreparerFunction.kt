/*
 * Wraps a call on a bound receiver as a one-argument function object that also reports a name,
 * owner class and JVM signature for reflection.
 */
package app.types

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import app.types.g_2
import rd.e_2

class TypePreparerFunction(
    arity: Int,
    receiver: Any?
) : FunctionReference(arity, receiver),
    Function1<e_2, Any?> {

    override val name: String
        get() = "prepareType"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(g_2::class.java)

    override fun getSignature(): String =
        "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lorg/jetbrains/kotlin/types/UnwrappedType;"

    override fun invoke(p1: e_2): Any? {
        // The receiver is cast to g_2 on every call, so a receiver of another type makes this
        // throw ClassCastException.
        val preparator = receiver as g_2
        return preparator.a(p1)
    }
}
