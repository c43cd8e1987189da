package app.download.indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quadevo.voxa.R
import com.quadevo.voxa.compose.atoms.DownloadIndicatorSize
import com.quadevo.voxa.compose.atoms.DownloadIndicatorState
import kotlin.jvm.internal.Ref

/**
 * The download indicator's icon, which DownloadIndicatorCore draws before its text, written from
 * that call: a download arrow before the download, a turning ring while queued, the progress ring
 * (ProgressArcDrawer: the track, then the progress from the top) while downloading or paused, a
 * check once downloaded (the builder's
 * IdleState is the downloaded title's removal row; described as complete).
 */
@Composable
fun DownloadIndicator(
    modifier: Modifier,
    state: DownloadIndicatorState,
    size: DownloadIndicatorSize,
    color: Color,
) {
    Box(modifier.size(size.baseSize)) {
        val ring = Modifier.size(size.baseSize)
        when (state) {
            is InProgressState -> ProgressRingOf(state.progress, color, ring)
            is PausedState -> ProgressRingOf(state.progress, color, ring)
            is QueuedState -> CircularProgressIndicator(ring, color = color, strokeWidth = 2.dp)
            is CompletedWithSuccessState, is IdleState -> Icon(painterResource(R.drawable.svg_check), stringResource(R.string.download_completed), ring, tint = color)
            else -> Icon(painterResource(R.drawable.svg_download), null, ring, tint = color)
        }
    }
}

/** [progress] (0..1) of the ring, drawn by ProgressArcDrawer with a stroke of ringStrokeWidth. */
@Composable
private fun ProgressRingOf(progress: Float, color: Color, modifier: Modifier) {
    val stroke = Ref.ObjectRef<Any?>().apply { element = Stroke(with(LocalDensity.current) { 3.dp.toPx() }) }
    Canvas(modifier) {
        ProgressArcDrawer(stroke, color.copy(alpha = 0.3f).value.toLong(), color.value.toLong(), progress * 360f).invoke(this)
    }
}
