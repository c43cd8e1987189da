/*
 * Passes the stored id, annotations, index, flags and type table to loader.k and returns the
 * result after ac.r_2.i2.
 */
package deserialization

class ListAggregator(
  private val owner: kd.y_2,
  private val classId: deserialization.C_2,
  private val annotations: Yc.b_2,
  private val index: Int,
  private val flags: Int,
  private val typeTable: Sc.Z_2
) :
  () -> List<Any?> {
  override fun invoke(): List<Any?> {
    val loader = (owner.a.C as kd.l_2).e
    val planResults = loader.k(classId, annotations, index, flags, typeTable)
    return ac.r_2.i2(planResults)
  }
}
