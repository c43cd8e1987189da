package app.offline2

import java.io.File

/**
 * Resolves a directory: kind 0 gives the cache directory, any other kind the
 * downloaded ebooks folder inside `filesDir`, which is created when missing.
 */
class DownloadDirectoryProvider(
  private val owner: EbookDownloadManager,
  private val kind: Int,
) : () -> File {
  fun resolveDirectory(): File {
    return when (kind) {
      0 -> owner.appContext.cacheDir
      else -> {
        val directory = File(
          "${owner.appContext.filesDir}${File.separator}acme_downloaded_ebooks"
        )
        // mkdirs also creates missing parents. Its boolean result is not checked.
        if (!directory.exists()) {
          directory.mkdirs()
        }
        directory
      }
    }
  }

  /**
   * Each call resolves the directory again.
   */
  override fun invoke(): File {
    return resolveDirectory()
  }
}
