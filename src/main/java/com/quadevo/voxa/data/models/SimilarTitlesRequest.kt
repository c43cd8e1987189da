/*
 * Holds a paged similar-titles query for one id, defaulting to page 1, 15 per page, no sort and
 * the SimilarTitles scenario.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario

data class SimilarTitlesRequest(
    val id: String,
    val page: Int = 1,
    val perPage: Int = 15,
    val sortOption: SortOption? = null,
    val scenario: WelrezoScenario = WelrezoScenario.SimilarTitles,
    val welrezoId: String? = null
)
