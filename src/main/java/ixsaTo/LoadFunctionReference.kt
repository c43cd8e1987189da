/*
 * Exposes UiState.loadFunction as a two-argument callable reference, reporting its name, owner and
 * JVM signature and forwarding each invoke to the receiver.
 */
package ixsaTo

import deserialization.UiState

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

import metadata.FunctionProto

// Callable reference to UiState.loadFunction.
object LoadFunctionReference
: FunctionReference(2), Function2<UiState, FunctionProto, Any?> {
    override fun getName() = "loadFunction"
    override fun getOwner(): KDeclarationContainer = UiState::class
    override fun getSignature() = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    // The first argument is the receiver.
    override fun invoke(p1: UiState, p2: FunctionProto) = p1.loadFunction(p2)
}
