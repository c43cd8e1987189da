package transform

import app.telemetry.encoders.TextUtils2

class ScaledMapper(
    private val params: ScaleParams,
    private val mode: Int
) : (Double) -> Double {

    // Mode 0 clamps the input before the forward mapping; any other mode clamps the inverse result.
    override fun invoke(input: Double): Double = when (mode) {
        0 -> {
            val clamped = TextUtils2.clamp(input, params.min, params.max)
            params.forward.compute(clamped)
        }
        else -> {
            // Here the input reaches inverse unclamped; only the result is held within min and
            // max.
            TextUtils2.clamp(params.inverse.compute(input), params.min, params.max)
        }
    }
}
