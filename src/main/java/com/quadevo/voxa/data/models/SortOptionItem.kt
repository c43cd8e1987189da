/*
 * Links a sort option to a mutable checked flag; because checked is a constructor property, it
 * takes part in equality.
 */
package com.quadevo.voxa.data.models

data class SortOptionItem(val sortOption: SortOption, var checked: Boolean = false)
