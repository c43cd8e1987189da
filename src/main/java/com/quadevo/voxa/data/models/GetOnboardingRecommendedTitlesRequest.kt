/*
 * Recommendation query with optional category and subcategory id lists and a limit.
 */
package com.quadevo.voxa.data.models

data class GetOnboardingRecommendedTitlesRequest(
    val categoryIds: List<Int>?,
    val subcategoryIds: List<Int>?,
    val limit: Int,
)
