/*
 * No-argument callback bound to one node: case 0 makes the node update its modifier locals; any
 * other case casts its element to LocalsConsumer and notifies it.
 */
package app.closures

import kotlin.jvm.internal.Lambda

import modifierlocal.LocalsConsumer

class ModifierInvalidator(
    val node: CompatNode,
    val caseId: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                node.updateModifierLocals()
            }

            else -> {
                (node.element as LocalsConsumer).onLocalsUpdated(node)
            }
        }
    }
}
