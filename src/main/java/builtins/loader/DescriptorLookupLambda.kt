/*
 * Yields Args.rootName's child named by the owner's left value when index is 0, and by its right
 * value otherwise.
 */
package builtins.loader

import builtins.names.QualifiedName

class DescriptorLookupLambda(
    private val owner: SuspendUseCase,
    private val index: Int,
) : () -> QualifiedName {
    override fun invoke(): QualifiedName = Args.rootName.child(
        if (index == 0) owner.left else owner.right
    )
}
