/*
 * Handles one ZIP extra field per call, given its header id and data size, and updates an entry's
 * values through shared Ref holders. Only header 0x0001, the Zip64 extended information field, is
 * acted on. It may appear once and must be at least minExtraLength long. Each size or offset still
 * at 0xffffffff is replaced by a little-endian 64-bit value.
 */
package app.zip

import app.io.BufferedByteSource
import app.io.ByteSource
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class Zip64ExtraParser(
    @JvmField val zip64Seen: Ref.BooleanRef,
    @JvmField val minExtraLength: Long,
    @JvmField val uncompressedSize: Ref.LongRef,
    reader: BufferedByteSource,
    @JvmField val compressedSize: Ref.LongRef,
    @JvmField val localHeaderOffset: Ref.LongRef,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    @JvmField
    val reader: ByteSource

    init {
        this.reader = reader
    }

    override operator fun invoke(p1: Any?, p2: Any?) {
        val headerId = (p1 as Number).toInt()
        val dataSize = (p2 as Number).toLong()

        if (headerId == 0x0001) {
            // Zip64 extended information extra field.
            if (zip64Seen.element) {
                throw IOException("bad zip: zip64 extra repeated")
            }
            zip64Seen.element = true
            if (dataSize < minExtraLength) {
                throw IOException("bad zip: zip64 extra too short")
            }
            // Values are read in this order and only when saturated. For example, if only
            // compressedSize is 0xffffffff, exactly 8 bytes are read.
            uncompressedSize.element =
                if (uncompressedSize.element == 0xffffffffL) reader.readLongLe() else uncompressedSize.element
            compressedSize.element =
                if (compressedSize.element == 0xffffffffL) reader.readLongLe() else compressedSize.element
            localHeaderOffset.element =
                if (localHeaderOffset.element == 0xffffffffL) reader.readLongLe() else localHeaderOffset.element
        }
    }
}
