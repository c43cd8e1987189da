/*
 * A TitledModel variant that pairs its title with one campaign image.
 */
package app.compose.player;

public final class TitledImageModel extends TitledModel {
    public final CampaignImageModel image;

    public TitledImageModel(final String title, final CampaignImageModel image) {
        super(title);
        this.image = image;
    }
}
