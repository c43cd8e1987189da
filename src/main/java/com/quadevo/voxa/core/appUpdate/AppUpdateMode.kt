/*
 * Two update modes: an update is either mandatory or optional.
 */
package com.quadevo.voxa.core.appUpdate

enum class AppUpdateMode {
	MANDATORY,
	OPTIONAL
}
