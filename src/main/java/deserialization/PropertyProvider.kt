/*
 * Kinds 0 and 2 run loader.d or loader.e on the owner's descriptor, while kind 1 and any other
 * kind hand a kind-0 or kind-2 copy of this provider to nd.j_2.
 */
package deserialization

class PropertyProvider(
  private val owner: kd.y_2,
  private val proto: Sc.G_2,
  private val property: md.q_2,
  private val kind: Int
) :
  () -> Any? {
  private fun resolveType(): Any? {
    // !! throws when the owner yields no descriptor, where ListProvider returns an empty list
    // instead.
    val descriptor = owner.a(owner.a.M as zc.k_2)!!
    val loader = (owner.a.C as kd.l_2).e
    val typeTable = property.returnType
    return when (kind) {
      0 -> {
        loader.d(descriptor, proto, typeTable)
      }
      else -> {
        loader.e(descriptor, proto, typeTable)
      }
    }
  }

  // Wraps the matching type lookup in a lazily computed value
  private fun buildSequence(): Any {
    val resolver = owner.a.j() as nd.q_2
    val provider = when (kind) {
      1 -> PropertyProvider(owner, proto, property, 0)
      else -> PropertyProvider(owner, proto, property, 2)
    }
    return nd.j_2(resolver, provider)
  }

  override fun invoke(): Any? {
    return when (kind) {
      0 -> resolveType()
      1 -> buildSequence()
      2 -> resolveType()
      else -> buildSequence()
    }
  }
}
