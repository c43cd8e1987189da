/*
 * Converts a content item's type into the resource_type string that bookmark and download events
 * carry. Only AUDIOBOOK, EBOOK and SERIAL have a value; any other type yields null, which callers
 * send as is.
 */
package analytics;

import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.ContentType;
import com.quadevo.voxa.shared.analytics.AnalyticsConstants.ResourceTypeParam;

import kotlin.jvm.internal.Intrinsics;

public final class ContentResourceTypes {
    public static String toResourceTypeValue(ContentItem contentItem) {
        Intrinsics.checkNotNullParameter(contentItem, "contentItem");
        ContentType type = contentItem.getType();
        ResourceTypeParam resourceTypeParam;
        // A switch on a null enum throws NullPointerException, so getType must not return null.
        switch (type) {
            case AUDIOBOOK:
                resourceTypeParam = ResourceTypeParam.AUDIOBOOK;
                break;
            case EBOOK:
                resourceTypeParam = ResourceTypeParam.EBOOK;
                break;
            case SERIAL:
                resourceTypeParam = ResourceTypeParam.SERIAL;
                break;
            default:
                resourceTypeParam = null;
                break;
        }
        if (resourceTypeParam != null) {
            return resourceTypeParam.getEventParamValue();
        }
        return null;
    }
}
