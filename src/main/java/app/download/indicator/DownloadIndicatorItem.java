/*
 * Marker interface with no members. Implementing it adds no obligations.
 */
package app.download.indicator;

public interface DownloadIndicatorItem {
}
