package app.ebook.offline

/**
 * What the content download helpers (OfflineContentManager) hold weakly and tell about changed
 * items; the one implementation is DownloadManager.
 */
interface ContentDownloadListener
