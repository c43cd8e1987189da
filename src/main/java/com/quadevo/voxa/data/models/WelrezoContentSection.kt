/*
 * Section read from JSON with an id, a scenario and a title; its items are set afterwards.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

data class WelrezoContentSection(
  @SerializedName("welrezo_id") val welrezoId: String?,
  @SerializedName("welrezo_scenario") val welrezoScenario: String?,
  @SerializedName("title") var title: String?,
) {
  /**
   * Declared outside the constructor, so it is left out of equals, hashCode and toString; it
   * starts as an empty list.
   */
  var contentItemList: ContentItemList = ContentItemList(emptyList())
}
