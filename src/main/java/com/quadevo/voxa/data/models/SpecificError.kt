/*
 * Parcelable error detail holding a resource, a field and a code.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecificError(
  val resource: String,
  val field: String,
  val code: String
) : Parcelable
