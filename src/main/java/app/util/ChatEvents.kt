package app.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import im.client.ConnectionListener
import pb.Default

/**
 * Chat-wide state the chat pages follow without a lifecycle owner. deepState holds the last IM
 * heartbeat (its counters feed the top menu badges); it is fed by the IM connection.
 */
object ChatEvents : ConnectionListener {
    @JvmField
    val deepState = EventState<Default.HeartBeatResponse>()

    init {
        ConnectionListener.addConnectionStateListener(this)
    }

    override fun onHeartBeat(heartbeat: Default.HeartBeatResponse) {
        deepState.postValue(heartbeat)
    }
}

/** A LiveData observed for good: observe hands on the values set from now on, observeLatest also the current one. */
class EventState<T> : MutableLiveData<T>() {
    fun observe(observer: Observer<in T>) {
        // observeForever hands the current value over at once; that one is skipped here.
        var skip = value != null
        observeForever(Observer<T> { if (skip) skip = false else observer.onChanged(it) })
    }

    fun observeLatest(observer: Observer<in T>) {
        observeForever(observer)
    }
}
