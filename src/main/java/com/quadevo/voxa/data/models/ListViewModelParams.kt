package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only sectionType is required; strings default to empty and welrezoScenario to null.
 */
@Parcelize
data class ListViewModelParams(
    val id: String = "",
    val slug: String = "",
    val title: String = "",
    val description: String = "",
    val sectionType: SectionType,
    val welrezoScenario: String? = null,
    ) : Parcelable
