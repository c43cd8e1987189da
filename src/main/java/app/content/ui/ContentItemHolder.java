/*
 * Base type exposing one content item; the detailed person model in this package implements it.
 */
package app.content.ui;

import com.quadevo.voxa.data.models.ContentItem;

public abstract class ContentItemHolder {
    public abstract ContentItem getContentItem();
}
