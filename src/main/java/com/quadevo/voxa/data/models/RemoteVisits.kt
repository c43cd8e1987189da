/*
 * Parcelable map from an integer key to its list of visits, empty by default.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteVisits(
  val visits: Map<Int, List<Visit>> = emptyMap(),
) : Parcelable
