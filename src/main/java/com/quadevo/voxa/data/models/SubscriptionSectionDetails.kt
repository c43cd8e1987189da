/*
 * Parcelable trio of strings (title, text and secondary text), each defaulting to empty.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionSectionDetails(
    val title: String = "",
    val text: String = "",
    val secondaryText: String = ""
) : Parcelable
