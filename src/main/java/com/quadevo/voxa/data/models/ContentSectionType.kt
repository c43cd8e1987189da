/*
 * Lists the section kinds, and Gson maps the lowercase JSON names to these constants.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

enum class ContentSectionType {
    @SerializedName("category")
    CATEGORY,
    @SerializedName("subcategory")
    SUBCATEGORY,
    @SerializedName("advertisement")
    ADVERTISEMENT
}
