package app.compose.player

/**
 * Maps a campaign's images (Koin's paywallViewModelDefinition builds it). It exists nowhere else
 * and nothing calls a member of it, so it has none.
 */
class CampaignImageMapper
