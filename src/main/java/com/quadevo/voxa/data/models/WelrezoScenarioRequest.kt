package com.quadevo.voxa.data.models

/**
 * Defaults request the first page with no scenario or Welrezo id.
 */
data class WelrezoScenarioRequest(
  val page: Int = 1,
  val scenario: String? = null,
  val welrezoId: String? = null,
)
