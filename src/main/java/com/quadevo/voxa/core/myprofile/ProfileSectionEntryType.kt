/*
 * The four kinds of entries a profile section list can hold.
 */
package com.quadevo.voxa.core.myprofile

enum class ProfileSectionEntryType {
    REFERRAL_CALL_TO_ACTION_CARD,
    TITLE,
    FIELD,
    FOOTER
}
