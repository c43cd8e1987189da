/*
 * Builds the constraint block for one layout reference, and the constructor used picks one of two
 * fixed sets of links. ContentCardLambda passes these instances to Q0.p_2.a. It uses the
 * margin-first constructor for the image card below the spacer and the reference-first constructor
 * for the details column below the card. invoke casts its argument to Q0.g_2 and hands it to
 * constrain. An argument of any other type fails with ClassCastException.
 */
package app.contentpage

import kotlin.jvm.internal.Lambda

class ConstraintMarginLambda : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val variant: Int

    @JvmField
    val margin: Float

    @JvmField
    val reference: Q0.h_2

    /**
     * Putting margin first selects variant 0, as in ConstraintMarginLambda(margin, spacerRef).
     * Putting the reference first selects variant 1, as in ConstraintMarginLambda(cardRef,
     * margin).
     */
    constructor(margin: Float, reference: Q0.h_2) : super(1) {
        variant = 0
        this.margin = margin
        this.reference = reference
    }

    constructor(reference: Q0.h_2, margin: Float) : super(1) {
        variant = 1
        this.reference = reference
        this.margin = margin
    }

    fun constrain(scope: Q0.g_2) {
        val margin = margin
        val reference = reference
        when (variant) {
            0 -> {
                val parentTop = scope.c.b
                E3.g_2.t0(scope.d, parentTop, margin, 4)
                val referenceEnd = reference.e
                E3.g_2.s0(scope.e, referenceEnd, 0f, 6)
                return
            }
            else -> {
                // Variant 1 uses a fixed 24f on its first link and applies margin only on the link
                // to scope.c.d. Changing the margin therefore leaves the gap to the reference
                // unchanged.
                val referenceBottom = reference.d
                E3.g_2.t0(scope.d, referenceBottom, 24f, 4)
                val referenceStart = reference.c
                E3.g_2.s0(scope.e, referenceStart, 0f, 6)
                val parentBottom = scope.c.d
                E3.g_2.t0(scope.f, parentBottom, margin, 4)
                scope.b(Q0.v_2(Q0.t_2.L))
                return
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                constrain(p1 as Q0.g_2)
                return Unit
            }
            else -> {
                constrain(p1 as Q0.g_2)
                return Unit
            }
        }
    }
}
