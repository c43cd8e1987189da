package com.quadevo.voxa.data.models

/**
 * Scale factor for rounding. For example, 0.12345 × 1000 = 123.45, which rounds to 123, giving
 * 0.123.
 */
const val ROUNDING_LIMIT = 1000 //3 decimal places
