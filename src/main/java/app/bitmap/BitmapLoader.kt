/*
 * Converts a file into a loaded value through one of two shared instances: BOUNDS_DECODER decodes
 * a bitmap, and FILE_DECODER passes the file to BindingAdapters.readFile. A null file gives null
 * from both.
 */
package app.bitmap

import android.graphics.BitmapFactory
import app.util.BindingAdapters
import java.io.File

class BitmapLoader(
    private val kind: Int,
) : Function1<File?, Any?> {

    override fun invoke(file: File?): Any? = when (kind) {
        // Only decodes files whose bounds can be read, so broken images give null.
        0 -> {
            if (file?.exists() == true) {
                val opts = BitmapFactory.Options()
                // Bounds-only decoding reads the image header without allocating pixels, and an
                // unreadable file leaves outWidth and outHeight at -1.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, opts)
                if (opts.outWidth != -1 && opts.outHeight != -1) {
                    BitmapFactory.decodeFile(file.absolutePath)
                } else {
                    null
                }
            } else {
                null
            }
        }

        else -> {
            if (file != null) BindingAdapters.readFile(file) else null
        }
    }

    companion object {
        @JvmField
        val BOUNDS_DECODER: Function1<File?, Any?> = BitmapLoader(0)

        @JvmField
        val FILE_DECODER: Function1<File?, Any?> = BitmapLoader(1)
    }
}
