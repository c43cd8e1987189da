/*
 * Deep link type paths; for undefined, the container fragment navigates up instead.
 */
package com.quadevo.voxa.core.contentPage.container

enum class ContentPageDeepLinkTypePath {
        audiobooks,
        ebooks,
        serials,
        undefined,
    }
