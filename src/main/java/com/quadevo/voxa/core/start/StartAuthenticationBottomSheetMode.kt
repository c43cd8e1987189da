/*
 * Two modes, REGISTER and LOGIN, for the start authentication bottom sheet.
 */
package com.quadevo.voxa.core.start

enum class StartAuthenticationBottomSheetMode { REGISTER, LOGIN }
