/*
 * Callback contract for download events; ExoDownloadTracker holds its implementations through weak
 * references.
 */
package app.download;

import com.quadevo.voxa.data.models.ContentItem;

public interface DownloadListener {
    void onContentItemChanged(ContentItem contentItem);

    void onDownloadRemoved(String str);

    void onDownloadsStopped();

    void onDownloadsUpdated();
}
