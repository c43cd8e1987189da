/*
 * Looks up an entry for a numeric index, or for any other kind passes a Sc.Q_2 to hb.f_2.u0, using
 * the J3.i_2 held in context.b.
 */
package deserialization

class ClassLookup(
  private val context: l.x1_2,
  private val kind: Int
) :
  (Any?) -> Any? {
  private fun findDescriptor(index: Int): Any? {
    val typeContext = context.b as J3.i_2
    val classId = hb.f_2.N(typeContext.L as Uc.f_2, index)
    val useCase = typeContext.C as kd.l_2
    return when (kind) {
      0 -> {
        // Kind 0 sends local ids to useCase.b and non-local ids through hb.d_2.z0.
        if (classId.isLocal) {
          useCase.b(classId)
        } else {
          hb.d_2.z0(useCase.b, classId)
        }
      }
      else -> {
        // Only type aliases found for non-local class ids are returned
        if (classId.isLocal) {
          null
        } else {
          // as? yields null when the result is not a Cc.g_2.
          hb.d_2.z0(useCase.b, classId) as? Cc.g_2
        }
      }
    }
  }

  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> findDescriptor((p1 as Number).toInt())
      1 -> findDescriptor((p1 as Number).toInt())
      else -> {
        val proto = p1 as Sc.Q_2
        val typeContext = context.b as J3.i_2
        hb.f_2.u0(proto, typeContext.N as F1.e_2)
      }
    }
  }
}
