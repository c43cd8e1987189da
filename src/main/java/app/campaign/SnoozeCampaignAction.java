/*
 * A stateless campaign action that snoozes, shared as one INSTANCE.
 */
package app.campaign;

public final class SnoozeCampaignAction extends CampaignAction {

    public static final SnoozeCampaignAction INSTANCE = new SnoozeCampaignAction();
}
