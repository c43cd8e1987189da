/*
 * Returns the size of planResult.N; INSTANCE is one shared stateless copy.
 */
package deserialization

class ListSizeFunction :
  (Sc.Q_2) -> Int {
  override fun invoke(planResult: Sc.Q_2): Int {
    return planResult.N.size
  }
  companion object {
    val INSTANCE = ListSizeFunction()
  }
}
