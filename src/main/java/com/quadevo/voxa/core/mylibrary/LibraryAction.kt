/*
 * The two card events that add an item to the library or remove it.
 */
package com.quadevo.voxa.core.mylibrary

import app.download.indicator.CardEvent

enum class LibraryAction : CardEvent {
    ADD_TO_LIBRARY,
    REMOVE_FROM_LIBRARY
}
