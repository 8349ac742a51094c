package sdk.kit.im.host.vm.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pb.Session

/** Chat pushes for the host's pages: the latest new-message push and how many came. */
open class ChatViewModel : ViewModel() {
    private val _lastPush = MutableLiveData<Session.Chat2MessagePush?>(null)
    val lastPush: LiveData<Session.Chat2MessagePush?> get() = _lastPush

    private val _pushCount = MutableLiveData(0)
    private var pushTotal = 0
    val pushCount: LiveData<Int> get() = _pushCount

    fun onMessagePush(push: Session.Chat2MessagePush) {
        _lastPush.postValue(push)
        synchronized(this) { pushTotal += 1; _pushCount.postValue(pushTotal) }
    }
}
