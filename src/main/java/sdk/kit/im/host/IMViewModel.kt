package sdk.kit.im.host

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.protobuf.MessageLite
import pb.Group
import pb.Session
import sdk.kit.im.IMSdk
import sdk.kit.im.host.vm.chat.ChatViewModel
import sdk.kit.im.host.vm.party.PartyViewModel
import sdk.kit.im.proto.IMEvent

/**
 * The activity's IM state: connection state and authorisation as LiveData, and the chat and party
 * view models that get the pushes of their kind.
 */
open class IMViewModel : ViewModel(), IMCallback {
    var chatViewModel: ChatViewModel? = null
    var partyViewModel: PartyViewModel? = null

    private val _state = MutableLiveData(ImLink.State.INIT)
    val state: LiveData<ImLink.State> get() = _state

    private val _authorizedUser = MutableLiveData<Long?>(null)
    val authorizedUser: LiveData<Long?> get() = _authorizedUser

    override fun onStateChanged(state: ImLink.State) {
        _state.postValue(state)
        if (state == ImLink.State.DISCONNECTED || state == ImLink.State.FAILED) _authorizedUser.postValue(null)
    }

    override fun onAuthorized(userId: Long) {
        _authorizedUser.postValue(userId)
    }

    override fun onAuthInvalidate() {
        _authorizedUser.postValue(null)
    }

    override fun onMessage(packet: IMEvent<MessageLite>) {
        when (val payload = packet.payload) {
            is Session.Chat2MessagePush -> chatViewModel?.onMessagePush(payload)
            is Group.PartyBroadcast -> partyViewModel?.onBroadcast(payload)
        }
    }

    /** Back in the foreground: a socket that dropped meanwhile is opened again. */
    fun onForeground() {
        IMSdk.ensureConnected()
    }

    fun onBackground() {
        if (!IMConfig.keepAlive) IMSdk.stop()
    }

    override fun onCleared() {
        IMSdk.removeCallback(this)
    }
}
