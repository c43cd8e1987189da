/*
 * Two Welrezo scenarios, each tied to a snake_case title string.
 */
package com.quadevo.voxa.shared.utils.welrezo

enum class WelrezoScenario(val title: String) {
  SimilarTitles("similar_titles"),
  YouMightAlsoLike("you_might_also_like"),
}
