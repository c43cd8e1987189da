/*
 * Holds one password rule with its pattern and its checked and error flags.
 */
package com.quadevo.voxa.data.models

data class PasswordRequirementItem(
    val id: Int = -1,
    val description: Int = 0,
    val regex: String = "",
    val checked: Boolean = false,
    val error: Boolean = false
)
