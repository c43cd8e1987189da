package app.referral

import androidx.lifecycle.ViewModel

/**
 * The view model that Koin's kind 10 (ViewModelFactories.settingsFactory) builds, with nothing. It
 * exists nowhere else and nothing asks for it or calls a member of it; the send-referral-link
 * screen's own view model is sendreferrallink.SendReferralLinkViewModel (kind 27).
 */
class SendReferralLinkViewModel : ViewModel()
