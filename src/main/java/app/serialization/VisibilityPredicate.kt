/*
 * A two-argument predicate bound to a ClearKeyDrm receiver. For a descriptor and an element index,
 * it reports whether the element is required yet nullable and stores the same answer in the
 * receiver's isOptionalElement.
 */
package app.serialization

import kotlin.jvm.internal.FunctionReference
import kotlinx.serialization.descriptors.SerialDescriptor

class VisibilityPredicate(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function2<SerialDescriptor, Int, Boolean> {

    override fun invoke(p1: SerialDescriptor, p2: Int): Boolean {
        val marker = receiver as ClearKeyDrm
        // A required element that accepts null counts as an unmarked null
        val unmarkedNull = (!p1.isElementOptional(p2)) && (p1.getElementDescriptor(p2).isNullable)
        marker.isOptionalElement = unmarkedNull
        return unmarkedNull
    }
}
