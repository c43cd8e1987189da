/*
 * Pairs a total count with the recommended content items returned.
 */
package com.quadevo.voxa.data.models

data class GetOnboardingRecommendedTitlesResult(
    val total: Int,
    val items: List<ContentItem>,
)
