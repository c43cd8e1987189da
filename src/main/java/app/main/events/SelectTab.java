/*
 * Navigation event naming a tab page by resource id. The only constructor fixes it to the search
 * fragment, and equality and hashing follow that id.
 */
package app.main.events;

import app.util.HashUtils;

public final class SelectTab extends NavigationAction {

    public final int pageId;

    public SelectTab() {
        // Every instance built here carries the same pageId, so all SelectTab instances compare
        // equal.
        this.pageId = com.quadevo.voxa.R.id.searchFragment;
    }

    @Override
    public final String toString() {
        return HashUtils.appendToString(new StringBuilder("SelectTab(pageId="), this.pageId, ")");
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pageId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectTab)) {
            return false;
        }
        return this.pageId == ((SelectTab) obj).pageId;
    }
}
