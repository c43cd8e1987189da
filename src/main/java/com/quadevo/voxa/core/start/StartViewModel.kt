package com.quadevo.voxa.core.start

/**
 * Available social media platform constants
 */

class StartViewModel {
    /**
     * Each platform string is the lowercase name of its constant.
     */
    enum class SocialMediaPlatforms(val platform: String) {
        GOOGLE("google"),
        FACEBOOK("facebook"),
        APPLE("apple")
    }
}
