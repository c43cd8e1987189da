package app.network

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each posted value goes once to the observer active then and is not
 * replayed after a configuration change or a new subscription.
 */
class EventLiveData : MutableLiveData<Any?>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Delivers at once on the main thread, otherwise through the main thread's queue. */
    fun post(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** The content page's name for [post]. */
    fun send(value: Any?) = post(value)
}
