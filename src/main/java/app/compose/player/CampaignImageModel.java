/*
 * Immutable pair of an image URL and an optional action URL, compared and hashed field by field.
 */
package app.compose.player;

import app.util.Intrinsics;

public final class CampaignImageModel {
    /**
     * Null when there is no link; hashCode counts a null here as 0.
     */
    public final String actionUrl;
    public final String imageUrl;

    public CampaignImageModel(final String imageUrl, final String actionUrl) {
        this.imageUrl = imageUrl;
        this.actionUrl = actionUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CampaignImageModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, ((CampaignImageModel)o).imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUrl, ((CampaignImageModel)o).actionUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is imageUrl hash * 31 + actionUrl hash, so with a null actionUrl it is just the
        // imageUrl hash times 31. imageUrl is dereferenced directly, so it must be non-null for
        // hashing.
        final int hashCode = this.imageUrl.hashCode();
        final String actionUrl = this.actionUrl;
        int hashCode2;
        if (actionUrl == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = actionUrl.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("CampaignImageModel(imageUrl=").append(this.imageUrl).append(", actionUrl=").append(this.actionUrl).append(")").toString();
    }
}
