package sdk.kit.im.host.vm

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
        class SendFailed(val type: Int, val failure: ApiError) : HomeEvent()
    }

    private val _events = MutableLiveData<HomeEvent>()
    val events: LiveData<HomeEvent> get() = _events

    override fun onAuthInvalidate() = _events.postValue(HomeEvent.AuthInvalid)

    override fun onAuthorized(userId: Long) = _events.postValue(HomeEvent.Authorized(userId))

    override fun onHeartBeat(packet: Default.HeartBeatResponse) = _events.postValue(HomeEvent.HeartBeat(packet))

    override fun onFailure(failure: ApiError) = _events.postValue(HomeEvent.Failure(failure))

    override fun onMessage(packet: IMEvent<MessageLite>) = _events.postValue(HomeEvent.Push(packet))

    override fun onSendFailed(type: Int, failure: ApiError) = _events.postValue(HomeEvent.SendFailed(type, failure))
}
