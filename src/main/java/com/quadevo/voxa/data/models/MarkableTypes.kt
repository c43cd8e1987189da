/*
 * Gson reads and writes these constants as "Chapter" and "Episode".
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

enum class MarkableTypes {
    @SerializedName("Chapter")
    CHAPTER,

    @SerializedName("Episode")
    EPISODE,
}
