/*
 * Loads a list for the owner's descriptor: kind 0 uses loader.j and passes the result through
 * ac.r_2.i2, while any other kind returns loader.f unchanged.
 */
package deserialization

class ListProvider(
  private val owner: kd.y_2,
  private val annotations: Yc.b_2,
  private val index: Int,
  private val kind: Int
) :
  () -> List<Any?> {
  private fun load(): List<Any?> {
    var result: List<Any?>? = null
    when (kind) {
      0 -> {
        val descriptor = owner.a(owner.a.M as zc.k_2)
        if (descriptor != null) {
          result = ac.r_2.i2(
              (owner.a.C as kd.l_2).e.j(descriptor, annotations, index)
          )
        }
        // Never null: a missing descriptor or a null result both become an empty list.
        return result ?: emptyList()
      }
      else -> {
        val descriptor = owner.a(owner.a.M as zc.k_2)
        if (descriptor != null) {
          result = (owner.a.C as kd.l_2).e.f(descriptor, annotations, index)
        }
        return result ?: emptyList()
      }
    }
  }

  override fun invoke(): List<Any?> {
    return load()
  }
}
