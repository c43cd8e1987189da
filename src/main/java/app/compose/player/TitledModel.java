/*
 * Base class that holds the title shared by the image and list variants.
 */
package app.compose.player;

public abstract class TitledModel {
    public final String title;

    public TitledModel(final String title) {
        super();
        this.title = title;
    }
}
