package app.player.internal

import c2.j_2
import kotlin.jvm.internal.Lambda

/**
 * The shared instances live in the companion. Kinds 0 to 2 return Unit; any other kind builds a
 * new load control on every call.
 */
class BufferConfigProvider(private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0, 1, 2 -> Unit
            else -> {
                // Validates the buffer durations before the load control is built.
                j_2.a("bufferForPlaybackMs", 1000, 0, "0")
                j_2.a("bufferForPlaybackAfterRebufferMs", 5000, 0, "0")
                j_2.a("minBufferMs", 300000, 1000, "bufferForPlaybackMs")
                j_2.a("minBufferMs", 300000, 5000, "bufferForPlaybackAfterRebufferMs")
                j_2.a("maxBufferMs", 300000, 300000, "minBufferMs")
                val allocator = r2.e_2(0, 0)
                // These are the values checked above: 300000 ms min and max buffer, 1000 ms to
                // start playback, 5000 ms after a rebuffer.
                j_2(allocator, 300000, 300000, 1000, 5000)
            }
        }

    companion object {
        // The first three instances do nothing and return Unit.
        val noOpFirst = BufferConfigProvider(0)
        val noOpSecond = BufferConfigProvider(1)
        val noOpThird = BufferConfigProvider(2)
        val loadControlFactory = BufferConfigProvider(3)
    }
}
