/*
 * A one-argument function reference to Class.getComponentType, exposed as a Function1 singleton.
 */
package reflect

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
public object ComponentTypeReference : FunctionReferenceImpl(
    1,
    Class::class.java,
    "getComponentType",
    "getComponentType()Ljava/lang/Class;",
    0
), Function1<Class<*>, Class<*>?> {
    /**
     * Example: a String array class gives String::class.java; a non-array class gives null.
     */
    override fun invoke(clazz: Class<*>): Class<*>? = clazz.componentType
}
