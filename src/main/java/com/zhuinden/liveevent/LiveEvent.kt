/*
 * Ties a subscription on an event channel to a lifecycle owner. It subscribes the handler when the
 * owner reaches STARTED and drops the subscription when the owner falls below it. On DESTROYED it
 * unsubscribes and removes itself as an observer.
 */
package com.zhuinden.liveevent

import events.EventChannel
import events.EventHandler
import events.EventSubscription

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LiveEvent<T>(
  private val eventSource: EventChannel<T>,
  private val lifecycleOwner: LifecycleOwner,
  private val observer: EventHandler<T>?,
) : LifecycleEventObserver {
  private var active: Boolean = false
  private var subscription: EventSubscription? = null

  init {
    // Every lifecycle state except DESTROYED compares at or above INITIALIZED, so an owner that is
    // already destroyed never gets this observer and never subscribes.
    if (lifecycleOwner.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
      lifecycleOwner.lifecycle.addObserver(this)
    }
  }

  private fun unsubscribe() {
    subscription?.unsubscribe()
    subscription = null
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
      unsubscribe()
      lifecycleOwner.lifecycle.removeObserver(this)
      return
    }
    // Listen only while the owner is at least STARTED
    val stateAfter: Boolean = lifecycleOwner.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0
    val wasActive: Boolean = active
    if (stateAfter != wasActive) {
      active = stateAfter
      if (!wasActive && stateAfter) {
        // Any leftover subscription is cleared before subscribing, so at most one is held at a
        // time.
        unsubscribe()
        subscription = eventSource.subscribe(observer)
      }
      if (wasActive && !stateAfter) {
        unsubscribe()
      }
    }
  }
}
