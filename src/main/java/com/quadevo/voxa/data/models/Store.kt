/*
 * Parcelable store with an integer id and a name.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Store(
  val id: Int,
  val name: String
) : Parcelable
