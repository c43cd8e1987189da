/*
 * Bundles several small one-argument callbacks into one class keyed by kind. Each is built around
 * invokeBlock, the stored producer, which every branch but kind 4 requires to be non-null.
 */
package app.sheet

import app.dispatch.BindingAdapters
import app.draw.CacheDrawScope
import app.draw.DrawResult
import app.drawing.OverlayDrawBlock
import app.effects.EffectResult
import app.geometry.PackedOffset
import app.graphics.Color
import app.intoffset.IntOffsetPacking
import app.unit.PackedIntOffset
import app.util.Intrinsics

class ModifierLambda(
    invokeBlock: (() -> Any?)?,
    val kind: Int
) : (Any?) -> Any? {
    val invokeBlock: (() -> Any?)? = invokeBlock

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 scans keys from index 0 upward and returns the first index whose key equals
            // p1, or -1 if none does. For example, keys [a, b, b] with needle b give 1, and a
            // provider with no items gives -1.
            0 -> {
                Intrinsics.checkNotNullParameter(p1, "needle")
                val provider = invokeBlock!!.invoke() as ItemProvider
                val count = provider.itemCount()
                var i = 0
                while (i < count) {
                    if (Intrinsics.areEqual(provider.getKey(i), p1)) {
                        return i
                    }
                    i++
                }
                return -1
            }
            1 -> {
                Intrinsics.checkNotNullParameter(p1, "\$this\$magnifier")
                val packed = (invokeBlock!!.invoke() as PackedOffset).packedValue
                return PackedOffset(packed)
            }
            2 -> {
                val packed = (p1 as PackedOffset).packedValue
                invokeBlock!!.invoke()
                return Unit
            }
            // Kind 3 converts the produced number with toFloat, rounds it through
            // BindingAdapters.roundToInt, and packs the result as the x offset with y fixed at 0.
            3 -> {
                Intrinsics.checkNotNullParameter(p1, "\$this\$offset")
                val n = invokeBlock!!.invoke() as Number
                val b = IntOffsetPacking.pack(BindingAdapters.roundToInt(n.toFloat()), 0)
                return PackedIntOffset(b)
            }
            // With a block, its number becomes the alpha of black; without one, plain black is
            // used. The DrawResult is stored on the scope before it is returned.
            4 -> {
                Intrinsics.checkNotNullParameter(p1, "\$this\$drawWithCache")
                val scope = p1 as CacheDrawScope
                val color = if (invokeBlock != null) {
                    val n = invokeBlock.invoke() as Number
                    Color.withAlpha(Color.black, n.toFloat())
                } else {
                    Color.black
                }
                val block = OverlayDrawBlock(4, color)
                val result = DrawResult()
                result.block = block
                scope.drawResult = result
                return result
            }
            5 -> {
                Intrinsics.checkNotNullParameter(p1, "\$this\$DisposableEffect")
                // Kind 5 hands invokeBlock to the EffectResult without calling it.
                return EffectResult(10, invokeBlock)
            }
            6 -> {
                // Kind 6 ignores the Boolean value and just runs the block.
                p1 as Boolean
                invokeBlock!!.invoke()
                return Unit
            }
            else -> {
                // Any other kind returns the block's result for any non-null argument.
                Intrinsics.checkNotNullParameter(p1, "it")
                return invokeBlock!!.invoke()
            }
        }
    }
}
