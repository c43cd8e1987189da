package selvaRex

import typeAliases.TypeAliasDescriptor

import kotlin.jvm.internal.Lambda

import types.EbookLicenseRequest

import descriptors.ClassLikeDescriptor

// True when the type's descriptor is a type alias or a ClassLikeDescriptor.
object ClassOrTypeAliasPredicate
: Lambda(1),
    Function1<EbookLicenseRequest, Boolean> {
    // A null descriptor yields false; a type alias or any ClassLikeDescriptor passes, without
    // checking outer.
    override fun invoke(request: EbookLicenseRequest)
    =   request.getConstructor()
        .declarationDescriptor
        .let { it != null && (it is TypeAliasDescriptor || it is ClassLikeDescriptor) }
}
