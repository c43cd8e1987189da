/*
 * Supplies the Facebook SDK's shared LoginManager instance each time it is invoked.
 */
package app.auth3

import com.facebook.login.LoginManager

object LoginManagerSupplier : () -> LoginManager {

    override fun invoke(): LoginManager {
        return LoginManager.getInstance()
    }
}
