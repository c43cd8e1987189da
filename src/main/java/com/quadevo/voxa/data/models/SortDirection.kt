/*
 * Pairs each sort direction with the string that mapForApi sends.
 */
package com.quadevo.voxa.data.models

enum class SortDirection(val direction: String) {
    ASCENDANT("ASC"),
    DESCENDANT("DESC"),
}
