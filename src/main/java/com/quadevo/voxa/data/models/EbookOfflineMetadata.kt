/*
 * Parcelable record tying an offline ebook's license and file to its license expiry timestamp.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EbookOfflineMetadata(
        val licenseId: String,
        val resourceFileName: String,
        val licenseExpirationTimestamp: Long
) : Parcelable
