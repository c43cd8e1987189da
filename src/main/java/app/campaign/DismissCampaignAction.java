/*
 * A stateless campaign action that dismisses, shared as one INSTANCE.
 */
package app.campaign;

public final class DismissCampaignAction extends CampaignAction {

    public static final DismissCampaignAction INSTANCE = new DismissCampaignAction();
}
