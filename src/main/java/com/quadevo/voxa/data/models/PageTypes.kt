/*
 * Names the two kinds of page a viewer can show.
 */
package com.quadevo.voxa.data.models

enum class PageTypes {
    WEB,
    PDF
}
