package selvaRex

import typeAliases.TypeAliasDescriptor

import kotlin.jvm.internal.Lambda

import types.EbookLicenseRequest

import descriptors.ClassLikeDescriptor

// True when the type's descriptor is a ClassLikeDescriptor whose outer declaration is a type alias.
object ClassLikeDescriptorFilter
: Lambda(1),
    Function1<EbookLicenseRequest, Boolean> {
    // A null descriptor yields false; only a ClassLikeDescriptor whose outer is a
    // TypeAliasDescriptor passes.
    override fun invoke(request: EbookLicenseRequest)
    =   request.getConstructor()
        .declarationDescriptor
        .let { it != null && it is ClassLikeDescriptor && it.outer is TypeAliasDescriptor }
}
