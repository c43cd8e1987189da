/*
 * Function object that returns g_4() of its k_2 argument.
 */
package app.metadata3

import zc.k_2

object ReturnValueLambda : (k_2) -> Any? {
    override fun invoke(p1: k_2): Any? {
        return p1.g_4()
    }
}
