package com.quadevo.voxa.core.reader

import org.readium.r2.shared.publication.Publication

/** The publication formats the reader opens, each with the Readium profile it conforms to. */
enum class SupportedPublicationProfile(val readiumPublicationProfile: Publication.Profile) {
    EPUB(Publication.Profile.EPUB),
    PDF(Publication.Profile.PDF),
}
