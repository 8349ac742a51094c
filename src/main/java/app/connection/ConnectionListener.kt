package app.connection

import app.ws.WsMessage
import com.google.protobuf.MessageLite
import common.error.Failure
import pb.Default

/**
 * What the IM session tells its stores: messages, heartbeats, connection state, failures, the end of
 * the session (destroy) and a change of the signed-in user.
 */
interface ConnectionListener {
    fun onMessage(message: WsMessage<MessageLite>)
    fun onHeartbeat(heartbeat: Default.HeartBeatResponse)
    fun onStateChanged(state: ConnectionManager.State)
    fun onDestroy()
    fun onFailure(failure: Failure)
    fun onUserChanged(userId: Long)
}
