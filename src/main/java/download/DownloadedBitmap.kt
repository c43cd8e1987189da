/*
 * Holds the outcome of a bitmap download: the decoded bitmap, its status, the download time and
 * the raw bytes. Equality, hashing and text are written by hand so that the byte array is
 * compared, hashed and printed by content rather than by reference.
 */
package download

import android.graphics.Bitmap

class DownloadedBitmap(
    val bitmap: Bitmap?,
    val status: DownloadStatus,
    val downloadTime: Long,
    val bytes: ByteArray?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DownloadedBitmap
        if (bitmap != other.bitmap) return false
        if (status != other.status) return false
        if (downloadTime != other.downloadTime) return false
        // contentEquals treats two null arrays as equal and a null array against a non-null one as
        // different.
        if (!bytes.contentEquals(other.bytes)) return false
        return true
    }

    override fun hashCode(): Int {
        // A null bitmap hashes to 0.
        var result = bitmap.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + downloadTime.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadedBitmap(bitmap=$bitmap, status=$status, downloadTime=$downloadTime, bytes=${bytes.contentToString()})"
    }
}
