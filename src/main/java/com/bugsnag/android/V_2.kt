/*
 * Builds an f0_2 only when C.c.j contains INTERNAL_ERRORS, passing a Context and values read from
 * the injected holders.
 */
package com.bugsnag.android

import android.content.Context

internal class V_2(
    private val C: W_2,
    private val L: r4.a_2,
    private val M: r4.b_2,
    private val N: w_2,
    private val O: W_2,
    private val P: w0_2,
    private val Q: q4.b_2
) : () -> f0_2? {

    override fun invoke(): f0_2? = if (C.c.j.contains(d1_2.INTERNAL_ERRORS)) {
        // Reads O.e before construction and discards the value.
        O.e
        f0_2(
            L.c as Context,
            C.c.t,
            C.c,
            M.c,
            N.c.value,
            N.e.value,
            P,
            Q
        )
    } else {
        // Without that flag nothing is built and the caller gets null.
        null
    }
}
