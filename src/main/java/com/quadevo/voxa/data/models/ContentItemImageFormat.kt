/*
 * Names image formats; ContentItemImageEntry parcels them by name.
 */
package com.quadevo.voxa.data.models

enum class ContentItemImageFormat { UNDEFINED, DEFAULT }
