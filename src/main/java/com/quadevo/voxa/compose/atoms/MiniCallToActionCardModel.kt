/*
 * Holds the mini call-to-action cards with their text; only the referral-link prompt is defined.
 */
package com.quadevo.voxa.compose.atoms

import com.quadevo.voxa.R
import app.network.PriceFormat
import app.network.StringResource

enum class MiniCallToActionCardModel(
    val text: PriceFormat,
) {
    SEND_REFERRAL_LINK(
        text = StringResource(R.string.presentation_sharing_isamcomponent_senduserreferrallink, null),
    ),
}
