package app.campaign

/**
 * What a home feed's campaign asks for (HomeCategoryFragment hands it to HomeEventHandler): dismiss
 * it (DismissCampaignAction), snooze it (SnoozeCampaignAction) or open its link (OpenCampaignUrl).
 */
abstract class CampaignAction
