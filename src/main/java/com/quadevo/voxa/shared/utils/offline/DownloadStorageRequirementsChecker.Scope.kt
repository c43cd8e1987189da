/*
 * A two-value enum, EXO or READIUM, with no data of its own.
 */
package com.quadevo.voxa.shared.utils.offline

enum class Scope { EXO, READIUM }
