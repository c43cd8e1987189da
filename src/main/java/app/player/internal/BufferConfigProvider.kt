package app.player.internal

import androidx.media3.exoplayer.DefaultLoadControl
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
                // Validates the buffer durations before the load control is built:
                // bufferForPlaybackMs and bufferForPlaybackAfterRebufferMs >= 0, minBufferMs >= both,
                // maxBufferMs >= minBufferMs. These are the values checked: 300000 ms min and max
                // buffer, 1000 ms to start playback, 5000 ms after a rebuffer.
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(300000, 300000, 1000, 5000)
                    .build()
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
