/*
 * Maps a ClassId to its outer ClassId, or null when it has none; INSTANCE is shared.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.name.ClassId

class OuterClassIdReference :
  (ClassId) -> ClassId? {
  override fun invoke(p1: ClassId): ClassId? {
    return p1.outerClassId
  }
  companion object {
    val INSTANCE = OuterClassIdReference()
  }
}
