/*
 * Holds enums whose string values serve as analytics parameters for the sign-in method, the
 * resource type and the shared content type.
 */
package com.quadevo.voxa.shared.analytics

object AnalyticsConstants {

    enum class AuthenticationMethodParam(val methodParam: String) {
        FACEBOOK("facebook"),
        APPLE("apple"),
        GOOGLE("google"),
        EMAIL("email")
    }

    enum class ResourceTypeParam {
        AUDIOBOOK,
        EBOOK,
        SERIAL;

        /**
         * This value is derived from the constant name, so SERIAL gives "serial", and renaming a
         * constant changes the reported value.
         */
        val eventParamValue: String
            get() = this.name.lowercase()

        companion object
    }

    /**
     * Most values are plural, but CONTENT_SECTION reports "list".
     */
    enum class ShareContentTypeParam(val eventParamValue: String) {
        AUDIOBOOK(eventParamValue = "audiobooks"),
        EBOOK(eventParamValue = "ebooks"),
        CATEGORY(eventParamValue = "categories"),
        SUBCATEGORY(eventParamValue = "subcategories"),
        CONTENT_SECTION(eventParamValue = "list"),
        AUTHOR(eventParamValue = "authors"),
        NARRATOR(eventParamValue = "narrators"),
        PUBLISHER(eventParamValue = "publishers"),
        COLLECTION(eventParamValue = "collections"),
        SERIAL(eventParamValue = "serials")
    }
}
