/*
 * Holds an animation's start and target values, its spec and converter, and the animation built
 * from them. It also keeps a snapshot-backed state for the current value and exposes that state
 * through State.value.
 */
package animation

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import runtime.EqualityPolicy

// State holding the current animated value; starts at the initial value.
class Animatable(
    animationSpec: AnimationSpec,
    initialValue: Number,
    targetValue: Number,
    typeConverter: AndroidTwoWayConverter,
    goalOption: DefaultIndicatorSpec,
    label: String
): State<Any?> {
    val typeConverter: AndroidTwoWayConverter = typeConverter
    /**
     * Starts at initialValue, and writes to it are compared under EqualityPolicy.policy.
     */
    val valueState: ParcelableSnapshotMutableState<Any?> = mutableStateOf(value = initialValue, policy = EqualityPolicy.policy) as ParcelableSnapshotMutableState<Any?>
    var initialValue: Any? = initialValue
    var targetValue: Any? = targetValue
    val animationSpec: AnimationSpec = animationSpec

    var playTimeNanos: Long = 0L
    var hasStarted: Boolean = false
    var isFinished: Boolean = false
    /**
     * Built from the property values, which at construction still equal the constructor arguments.
     */
    var animation: Animation<Any?> = Animation(
        goalOption = goalOption,
        typeConverter = typeConverter,
        initialValue = this.initialValue,
        targetValue = this.targetValue,
        null
    )

    /**
     * Reads go through the snapshot state, so readers observe its changes.
     */
    override val value: Any? get() = valueState.value
}
