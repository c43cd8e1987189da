/*
 * A one-argument function reference to TextBinder.typeToString, exposed as a Function1 singleton
 * that forwards each Type to it unchanged.
 */
package reflect

import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
public object TypeToStringReference : FunctionReferenceImpl(
    1,
    TextBinder::class.java,
    "typeToString",
    "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;",
    1
), Function1<Type, String> {
    override fun invoke(type: Type): String = TextBinder.typeToString(type)
}
