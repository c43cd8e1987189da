/*
 * Maps each of the four tag kinds to three Android color resource ids, in the order background,
 * text and stroke, so a view can style a tag from its type alone.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.R

enum class TagType(val backgroundColor: Int, val textColor: Int, val strokeColor: Int) {
    TAG(R.color.tagBackground, R.color.tagTextPrimary, R.color.tagStroke),
    CATEGORY(R.color.categoryBackground, R.color.categoryTextPrimary, R.color.categoryStroke),
    SUBCATEGORY(
        R.color.subcategoryBackground,
        R.color.subcategoryTextPrimary,
        R.color.subcategoryStroke
    ),
    FREE_TAG(R.color.tagFreeBackground, R.color.tagFreeTextPrimary, R.color.tagFreeStroke);
}
