/*
 * Holds a parcelable snapshot state built from InitialState of the given integer and the policy in
 * DefaultIndicatorSpec.
 */
package state

import common.DefaultIndicatorSpec

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.ui.platform.q_2

import kotlin.jvm.internal.l_2

class StateHolder(initial: Int, platformRuntime: q_2) : StateInitializer {
    val state: ParcelableSnapshotMutableState = l_2.s(
        InitialState(initial),
        DefaultIndicatorSpec.policy
    )
}
