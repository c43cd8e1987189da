/*
 * A campaign action carrying the URL to open, compared and hashed by that URL alone.
 */
package app.campaign;

import kotlin.jvm.internal.Intrinsics;

public final class OpenCampaignUrl
   extends CampaignAction {

    public final String actionUrl;

    public OpenCampaignUrl(String actionUrl) {
        Intrinsics.checkNotNullParameter(actionUrl, "actionUrl");
        this.actionUrl = actionUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCampaignUrl)) {
            return false;
        }
        OpenCampaignUrl openCampaignUrl = (OpenCampaignUrl) obj;
        // Two instances with the same URL string are equal, whichever objects hold it, which
        // matches hashCode below.
        return Intrinsics.areEqual(this.actionUrl, openCampaignUrl.actionUrl);
    }

    @Override
    public final int hashCode() {
        return this.actionUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenCampaignUrl(actionUrl=" + this.actionUrl + ")";
    }
}
