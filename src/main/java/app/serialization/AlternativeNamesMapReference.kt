/*
 * A function object bound to a SerialDescriptor receiver. Invoking it builds that descriptor's
 * alternative-names map through KeyStatusCallback.buildAlternativeNamesMap, and invoke never reads
 * kind.
 */
package app.serialization

import kotlin.jvm.internal.FunctionReference
import kotlinx.serialization.descriptors.SerialDescriptor

class AlternativeNamesMapReference(val kind: Int, receiver: Any?) : FunctionReference(0, receiver, KeyStatusCallback::class.java, "buildAlternativeNamesMap", "buildAlternativeNamesMap(Lkotlinx/serialization/descriptors/SerialDescriptor;)Ljava/util/Map;", 1), Function0<Map<String, Int>> {

    override fun invoke(): Map<String, Int> =
        (receiver as SerialDescriptor).let { KeyStatusCallback.buildAlternativeNamesMap(it) }

}
