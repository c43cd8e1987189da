/*
 * A TitledModel variant that carries its title with a list of items, stored as given.
 */
package app.compose.player;

import java.util.ArrayList;
import java.util.List;

public final class TitledListModel extends TitledModel {
    public final List items;

    public TitledListModel(final String title, final ArrayList list) {
        super(title);
        this.items = list;
    }
}
