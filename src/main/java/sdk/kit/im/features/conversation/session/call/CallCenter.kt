package sdk.kit.im.features.conversation.session.call

import androidx.lifecycle.MutableLiveData
import pb.Session
import sdk.kit.im.host.ImLink
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Incoming calls: a call message (Chat2MT_Call) addressed to this user is offered to the plugins
 * and posted on incomingCalls for the host's page; accept runs the permission handler (when set)
 * and then acceptHandler, reject runs rejectHandler.
 */
object CallCenter {

    /** One call offered to this user. */
    class IncomingCall(val message: Session.Chat2Message) {
        val chatId: Long get() = message.chatId
        val callerId: Long get() = message.senderId
        val isVideo: Boolean get() = message.content.call.isVideo
        val roomId: String get() = message.content.call.roomId
    }

    interface CallPlugin {
        /** Return true to take the call away from the default flow (it is then not posted). */
        fun onIncomingCall(call: IncomingCall): Boolean = false

        fun onConnectionChanged(state: ImLink.State) {}
    }

    /** Asks for the camera/microphone before a call is accepted; proceed runs once granted. */
    fun interface PermissionHandler {
        fun request(call: IncomingCall, proceed: () -> Unit)
    }

    @JvmField
    val incomingCalls = MutableLiveData<IncomingCall?>()

    @JvmStatic
    var acceptHandler: ((IncomingCall) -> Unit)? = null

    @JvmStatic
    var rejectHandler: ((IncomingCall) -> Unit)? = null

    @JvmField
    val plugins: MutableList<CallPlugin> = CopyOnWriteArrayList()

    @JvmStatic
    var handler: PermissionHandler? = null

    /** Offers a call message to the plugins, then to the host. */
    @JvmStatic
    fun onCallMessage(message: Session.Chat2Message) {
        if (message.type != Session.Chat2MessageType.Chat2MT_Call) return
        val call = IncomingCall(message)
        if (plugins.any { it.onIncomingCall(call) }) return
        incomingCalls.postValue(call)
    }

    @JvmStatic
    fun accept(call: IncomingCall) {
        val proceed = { acceptHandler?.invoke(call); incomingCalls.postValue(null) }
        val gate = handler
        if (gate != null) gate.request(call, proceed) else proceed()
    }

    @JvmStatic
    fun reject(call: IncomingCall) {
        rejectHandler?.invoke(call)
        incomingCalls.postValue(null)
    }

    internal fun onConnectionChanged(state: ImLink.State) {
        plugins.forEach { it.onConnectionChanged(state) }
    }
}
