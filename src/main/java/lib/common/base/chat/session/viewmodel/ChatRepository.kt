package lib.common.base.chat.session.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import im.client.ConnectionListener
import pb.Default

/**
 * The IM state pages share through the activity: the last heartbeat the IM connection answered
 * (its counters feed the badges, e.g. the discover tab's new-notice count).
 */
class ChatRepository : ViewModel(), ConnectionListener {
    @JvmField
    val heartBeat = MutableLiveData<Default.HeartBeatResponse>()

    init {
        ConnectionListener.addConnectionStateListener(this)
    }

    override fun onHeartBeat(heartbeat: Default.HeartBeatResponse) {
        heartBeat.postValue(heartbeat)
    }

    override fun onCleared() {
        ConnectionListener.removeConnectionStateListener(this)
    }
}
