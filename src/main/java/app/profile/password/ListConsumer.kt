/*
 * Function object that takes any list and does nothing with it.
 */
package app.profile.password

public object ListConsumer : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
    }
}
