/*
 * Holds the vertical state of a draggable sheet. It tracks the offset from the top (0 when
 * expanded, maxHeight when collapsed), a progress value scaled by partialExpandFraction, and the
 * anchor the sheet rests at or is moving toward. Drags move the offset directly through dragBy,
 * while peek, expand and collapse all go through settleTo. settleTo cancels any running animation,
 * then either animates offset and progress together or snaps to the anchor. dragOffset is used as
 * the fling velocity for these animations, and peek, expand and collapse reset it to zero once
 * settling ends.
 */
package app.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

class SheetState(
    initialValue: AnchorState,
) {
    val maxHeightState = mutableStateOf(0)
    val maxHeight: Int get() = maxHeightState.value
    val anchorOffset: Float get() = offsetState.value
    var skipPartialExpansion = false
    val isVisible = mutableStateOf(initialValue != AnchorState.Collapsed)
    var partialExpandFraction: Float = 0.45f
    /**
     * Pixel height shown when peeked. A PeekHeightFraction is clamped to 0..1 and scaled by
     * maxHeight (0.5 of 1000 gives 500), no spec means the full height, and any other PeekHeight
     * type throws.
     */
    val peekHeight: Float get() =
        peekHeightSpec?.let { spec ->
            when (spec) {
                is PeekHeightFraction -> spec.fraction.coerceIn(0f, 1f) * maxHeight
                else -> throw NoWhenBranchMatchedException()
            }
        } ?: maxHeight.toFloat()
    /**
     * Read as the vertical fling velocity by settleTo, animatePeekHeight and the snapper; positive
     * values lead toward collapse and negative ones toward expansion.
     */
    var dragOffset = 0f
    /**
     * Ranges over 0..partialExpandFraction rather than 0..1; written by animateOffsetTo and
     * mirrored from the progress animation during a settle.
     */
    val dragProgress = mutableStateOf(0f)
    val offsetAnimatable = Animatable(0f)
    val offsetState = offsetAnimatable.asState()
    val currentAnchor: AnchorState get() = currentValue.value
    val velocityTracker = VelocityTracker()
    var peekSpec: AnimationSpec<Float>? = null
    var peekHeightSpec: PeekHeight? = null
    var expandSpec: AnimationSpec<Float>? = null
    var isEmptySheet = false
    var settleJob: Job? = null
    var peekJob: Job? = null
    var anchorJob: Job? = null
    val positionalThreshold = mutableStateOf(0f)
    val currentValue = mutableStateOf(initialValue)
    val transitionState = mutableStateOf(TransitionState.None)
    /**
     * True only when the height is known, a peek spec exists, and either partial expansion is
     * skipped or the peek already covers the full height; the snapper uses it to pick between the
     * threshold rule and the peek band.
     */
    val canExpand: Boolean
        get() =
            maxHeight != 0 &&
                peekHeightSpec != null &&
                (skipPartialExpansion || peekHeight >= maxHeight)

    suspend fun animateOffsetTo(
        offset: Float,
        updateProgress: Boolean,
    ) {
        // Stops any running settle so a drag does not fight an animation; the offset is then
        // snapped, never animated.
        cancelPendingAnimations()
        // Negative offsets are clamped to 0 so the sheet cannot be dragged above its expanded
        // position.
        offsetAnimatable.snapTo(max(0f, offset))
        if (updateProgress) {
            // Reads anchorOffset after the snap, so progress reflects the new offset: with
            // maxHeight 1000 and offset 250, progress is 0.75 and dragProgress becomes 0.75 * 0.45
            // = 0.3375 at the default fraction.
            val progress =
                if (maxHeight != 0) {
                    (maxHeight - anchorOffset) / maxHeight
                } else {
                    // Avoids dividing by a zero height.
                    0f
                }
            dragProgress.value =
                (progress.coerceIn(0f, 1f) * partialExpandFraction)
        }
    }

    suspend fun dragBy(delta: Float) {
        animateOffsetTo(offsetAnimatable.value + delta, updateProgress = true)
    }

    /**
     * Maps each anchor to a target offset and progress fraction; for Peeked with maxHeight 1000
     * and peekHeight 500 that is offset 500 and fraction 0.5 * 0.45 = 0.225.
     */
    fun anchorsFor(state: AnchorState): SheetAnchor =
        when (state) {
            AnchorState.Collapsed -> SheetAnchor(maxHeight.toFloat(), 0f)
            AnchorState.Expanded -> SheetAnchor(0f, partialExpandFraction)
            AnchorState.Peeked -> {
                val offset = maxHeight - peekHeight
                val fraction = peekHeight / maxHeight * partialExpandFraction
                SheetAnchor(offset, fraction)
            }
        }

    /**
     * Cancels the settle and peek jobs but not anchorJob; stop() is called only when the
     * animatable is actually running.
     */
    suspend fun cancelPendingAnimations() {
        settleJob?.cancel()
        peekJob?.cancel()
        val animatable = offsetAnimatable
        if (animatable.isRunning) {
            animatable.stop()
        }
    }

    suspend fun settleTo(
        target: AnchorState,
        skipPartialExpansion: Boolean,
        animationSpec: AnimationSpec<Float>,
    ) {
        // Published before any motion so observers, including the snapper, can see where the sheet
        // is heading while it moves.
        transitionState.value =
            when (target) {
                AnchorState.Collapsed -> TransitionState.Collapsing
                AnchorState.Expanded -> TransitionState.Expanding
                AnchorState.Peeked -> TransitionState.Peeking
            }
        cancelPendingAnimations()
        // The parameter, not the field of the same name, decides here; false skips animation and
        // jumps straight to the anchor through animateOffsetTo.
        if (skipPartialExpansion) {
            coroutineScope {
                // The stored fling velocity is clamped to plus or minus 1000 before seeding the
                // offset animation.
                val velocity = dragOffset.coerceIn(-1000f, 1000f)
                isEmptySheet = maxHeight == 0
                if (isEmptySheet) {
                    // Nothing to move yet: settle the state and run a throwaway animation.
                    transitionState.value = TransitionState.None
                    currentValue.value = target
                    // Still suspends for the spec's duration, so callers wait as long as they
                    // would for a real settle.
                    val progressAnimatable = Animatable(0f)
                    progressAnimatable.animateTo(1f, animationSpec, velocity)
                } else {
                    val anchor = anchorsFor(target)
                    // Offset and progress run as sibling coroutines; only the offset job is stored
                    // in settleJob, so cancelPendingAnimations can stop it.
                    val offsetJob = launch { offsetAnimatable.animateTo(anchor.offset, animationSpec, velocity) }
                    settleJob = offsetJob
                    val progressJob = launch {
                        val progressAnimatable = Animatable(dragProgress.value)
                        // Copies the local animatable into dragProgress as it changes; this
                        // collector is a child of progressJob and ends when that job is cancelled.
                        launch { snapshotFlow { progressAnimatable.value }.collect { this@SheetState.dragProgress.value = it } }
                        progressAnimatable.animateTo(anchor.fraction, animationSpec)
                    }
                    // Completion depends on the offset alone; the progress animation is cancelled
                    // even if it has not reached its fraction.
                    offsetJob.join()
                    progressJob.cancel()
                    peekJob = null
                    settleJob = null
                }
            }
        } else {
            animateOffsetTo(anchorsFor(target).offset, updateProgress = true)
        }
        // currentValue changes only after the offset has arrived or snapped.
        transitionState.value = TransitionState.None
        currentValue.value = target
    }

    suspend fun peek(
        skipPartialExpansion: Boolean,
        animationSpec: AnimationSpec<Float> = spring(dampingRatio = 0.85f, stiffness = 370f),
    ) {
        peekSpec = animationSpec
        isVisible.value = true
        settleTo(AnchorState.Peeked, skipPartialExpansion, animationSpec)
        // Cleared only after settling, so the animation above still starts with the fling
        // velocity.
        dragOffset = 0f
    }

    suspend fun expand(
        skipPartialExpansion: Boolean,
        animationSpec: AnimationSpec<Float> = spring(dampingRatio = 0.85f, stiffness = 370f),
    ) {
        expandSpec = animationSpec
        isVisible.value = true
        settleTo(AnchorState.Expanded, skipPartialExpansion, animationSpec)
        dragOffset = 0f
    }

    // Collapses with a duration that gets shorter as the fling gets faster.
    suspend fun animatePeekHeight() {
        val velocityMagnitude = abs(dragOffset)
        // Velocities of 25000 or more give the shortest duration: 12500 gives fraction 0.5 and 275
        // - 96.25, truncated to 178 ms, while 25000 gives 82 ms.
        val fraction: Float = (velocityMagnitude / 25000f).coerceIn(0f, 1f)
        val duration =
            ((275 - (275 * 0.7f * fraction)).toInt())

        val spec = tween<Float>(durationMillis = duration)

        collapse(
            skipPartialExpansion = true,
            animationSpec = spec,
        )
    }

    suspend fun collapse(
        skipPartialExpansion: Boolean,
        animationSpec: AnimationSpec<Float>,
    ) {
        settleTo(
            AnchorState.Collapsed,
            skipPartialExpansion,
            animationSpec,
        )
        // Visibility drops only once the collapse animation has finished.
        isVisible.value = false
        dragOffset = 0f
    }
}
