package app.main.events;

import app.util.KotlinHelpers;

public final class OpenUrl extends NavigationAction {

    public final String url;

    /**
     * url must be non-null; construction fails otherwise.
     */
    public OpenUrl(String str) {

        KotlinHelpers.checkNotNullParameter(str, "url");
        this.url = str;
    }
}
