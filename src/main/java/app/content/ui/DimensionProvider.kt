package app.content.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

// Scales the size by the optional factor, never going below zero
internal class DimensionProvider(
    private val factor: (() -> Float)?,
    private val size: Dp
) : () -> Dp {
    /**
     * The factor is read on every call: 0.5 with 40.dp gives 20.dp, and a negative factor gives
     * 0.dp.
     */
    override fun invoke(): Dp {
        if (factor == null) return size
        return (factor.invoke() * size).coerceAtLeast(0.dp)
    }
}
