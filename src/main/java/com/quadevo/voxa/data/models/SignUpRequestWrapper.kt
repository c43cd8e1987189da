/*
 * Nests the sign-up fields under the field name user when serialized.
 */
package com.quadevo.voxa.data.models

data class SignUpRequestWrapper(
    val user: SignUpRequest
)
