/*
 * Posts to an EventChannel before, during and after the owner's started state, and checks what the
 * LiveEvent callback has received at each point. An event posted while the owner is only created
 * is delivered once it starts. An event posted after it stops is still undelivered when the owner
 * is destroyed.
 */
package com.zhuinden.liveevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.ext.junit.runners.AndroidJUnit4
import events.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** LiveEvent listens only while its owner is started and lets go when the owner is destroyed. */
@RunWith(AndroidJUnit4::class)
class LiveEventTest {
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun deliversWhileStartedAndHoldsEventsOtherwise() {
        val owner = Owner()
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        val channel = EventChannel<String>()
        val seen = mutableListOf<String>()
        // The instance is not kept; the test relies on it attaching itself to the channel and the
        // owner.
        LiveEvent(channel, owner) { seen += it }
        channel.post("early")
        assertEquals(emptyList<String>(), seen)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        channel.post("live")
        // early arrives on the move to STARTED, ahead of live.
        assertEquals(listOf("early", "live"), seen)
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        channel.post("held")
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        // held was never delivered, even though the owner went on to be destroyed.
        assertEquals(listOf("early", "live"), seen)
    }
}
