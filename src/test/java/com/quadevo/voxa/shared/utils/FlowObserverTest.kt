/*
 * Drives a hand-made LifecycleOwner through CREATED, STARTED, CREATED and RESUMED while emitting
 * into a shared flow, and records what FlowObserver hands to its callback. Each emission is
 * followed by idling the main looper, so any collection queued there finishes before the next
 * state change.
 */
package com.quadevo.voxa.shared.utils

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * FlowObserver (the reader follows its navigator's position through it) collects only while its
 * owner is started, and a restart collects again with one collector, not two.
 */
@RunWith(AndroidJUnit4::class)
class FlowObserverTest {
    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can set states directly.
         */
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun collectsBetweenStartAndStopOnly() {
        val owner = Owner()
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        // The extra buffer lets tryEmit return at once. A shared flow without replay drops values
        // while no collector is subscribed, which is why created and stopped never arrive.
        val flow = MutableSharedFlow<String>(extraBufferCapacity = 8)
        val seen = mutableListOf<String>()
        owner.lifecycle.addObserver(FlowObserver(owner, flow) { seen += it })
        fun emit(value: String) {
            flow.tryEmit(value)
            shadowOf(Looper.getMainLooper()).idle()
        }
        emit("created")
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        emit("started")
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        emit("stopped")
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        emit("restarted")
        // restarted appears only once, showing the restart left a single collector.
        assertEquals(listOf("started", "restarted"), seen)
    }
}
