package app.offline2

/**
 * Progress callback that ignores every update.
 */
object ProgressIgnoringCallback : (Float) -> Unit {
  /**
   * Used where a (Float) -> Unit is required but progress is not shown.
   */
  override fun invoke(progress: Float) {
  }
}
