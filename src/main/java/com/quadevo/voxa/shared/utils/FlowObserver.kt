/*
 * Ties collecting a flow to a lifecycle: ON_START launches one coroutine in the owner's
 * lifecycleScope that passes each value to scope, and ON_STOP cancels it, so nothing is delivered
 * while stopped.
 */
package com.quadevo.voxa.shared.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FlowObserver<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val scope: suspend (T) -> Unit
) :
    LifecycleObserver {
    private var job: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (job == null) {
            job = lifecycleOwner.lifecycleScope.launch {
                flow.collect {
                    scope(it)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        job?.cancel()
        // Cleared so that the next ON_START, which only launches when job is null, starts
        // collecting again.
        job = null
    }
}
