/*
 * Predicate that casts each e0_2 to b0_2 and returns its r0(); any other subtype throws
 * ClassCastException.
 */
package app.metadata3

import Cc.b0_2
import zc.e0_2

object DefaultValueDeclarationRef : (e0_2) -> Boolean {
    override fun invoke(p1: e0_2): Boolean {
        return (p1 as b0_2).r0()
    }
}
