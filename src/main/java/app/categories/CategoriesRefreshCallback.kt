package app.categories

import app.errors.ErrorMessages

/**
 * Single-argument callback that passes its argument on to [ErrorMessages.handle].
 */
object CategoriesRefreshCallback : (Any?) -> Unit {
  /**
   * Any value, null included, is passed on unchanged.
   */
  override fun invoke(value: Any?) {
    ErrorMessages.handle(value)
  }
}
