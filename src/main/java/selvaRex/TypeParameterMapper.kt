/*
 * Wraps isSupportedTarget as a one-argument function object returning its result.
 */
package selvaRex

import kotlin.jvm.internal.Lambda

import types.EbookLicenseRequest
import types.isSupportedTarget

object TypeParameterMapper
: Lambda(1),
    Function1<EbookLicenseRequest, Any?> {
    override fun invoke(p1: EbookLicenseRequest) = p1.isSupportedTarget()
}
