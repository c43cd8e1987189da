package coroutines.context

/**
 * Success and failure both arrive through one Result in resumeWith.
 */
public interface Continuation<in T> {
  /**
   * Контекст корутины, связанной с этим продолжением.
   */
  public val context: CoroutineContext
  
  /**
   * Возобновляет выполнение соответствующей корутины, передавая [result]
   * как возвращаемое значение последней точки приостановки.
   */
  public fun resumeWith(result: Result<T>)
}
