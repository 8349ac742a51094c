/*
 * Turns what the IM connection reports into one LiveData stream of HomeEvent values. Each override
 * wraps its argument in the matching HomeEvent subclass and passes it to emit, which sets the
 * value on the main thread in the order the events arrived. onStateChanged keeps its empty
 * default, so connection-state changes emit nothing.
 */
package sdk.kit.im.host.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.protobuf.MessageLite
import core.error.ApiError
import pb.Default
import sdk.kit.im.host.IMCallback
import sdk.kit.im.proto.IMEvent
import sdk.kit.im.service.DefaultMessenger

/**
 * The home page's view of the IM connection: every callback and every failed send becomes one
 * HomeEvent on events, for the page to observe.
 */
open class HomeViewModel : ViewModel(), IMCallback, DefaultMessenger.FailureObserver {

    sealed class HomeEvent {
        object AuthInvalid : HomeEvent()
        class Authorized(val userId: Long) : HomeEvent()
        class HeartBeat(val counters: Default.HeartBeatResponse) : HomeEvent()
        class Push(val event: IMEvent<MessageLite>) : HomeEvent()
        class Failure(val failure: ApiError) : HomeEvent()
        /**
         * type is the failed request's RpcRequest.type, the packet type number DefaultMessenger
         * passes on.
         */
        class SendFailed(val type: Int, val failure: ApiError) : HomeEvent()
    }

    private val _events = MutableLiveData<HomeEvent>()
    val events: LiveData<HomeEvent> get() = _events

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun emit(event: HomeEvent) {
        // Posting one runnable per event keeps every event, because several postValue calls made
        // before the main thread runs deliver only the last value.
        mainHandler.post { _events.value = event }
    }

    override fun onAuthInvalidate() = emit(HomeEvent.AuthInvalid)

    override fun onAuthorized(userId: Long) = emit(HomeEvent.Authorized(userId))

    override fun onHeartBeat(packet: Default.HeartBeatResponse) = emit(HomeEvent.HeartBeat(packet))

    override fun onFailure(failure: ApiError) = emit(HomeEvent.Failure(failure))

    override fun onMessage(packet: IMEvent<MessageLite>) = emit(HomeEvent.Push(packet))

    /**
     * Called only once this view model has been added to a DefaultMessenger's failureObservers.
     */
    override fun onSendFailed(type: Int, failure: ApiError) = emit(HomeEvent.SendFailed(type, failure))
}
