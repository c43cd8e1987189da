/*
 * Function object that returns its single argument unchanged, including null.
 */
package app.ui4

object IdentityLambda : (Any?) -> Any? {
    override fun invoke(param0: Any?): Any? {
        return param0
    }
}
