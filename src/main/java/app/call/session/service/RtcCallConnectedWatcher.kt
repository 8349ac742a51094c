package app.call.session.service

import android.util.Log
import app.call.session.trackCallEventAsync
import app.kit.im.feature.chat.call.rtc.ui.RtcState
import app.kit.im.resource.R
import app.util.toastResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pub.fury.im.features.conversation.session.call.service.RtcFGService
import java.util.concurrent.atomic.AtomicBoolean

/** Watches a connected call (RtcFGService runs it on connect, and cancels it on exit). */
internal object RtcCallConnectedWatcher {
    /** No vibration when the call connects. */
    val muted = AtomicBoolean(false)

    suspend fun run(service: RtcFGService) = service.watchCallConnected()
}

// Heartbeat: checks both sides every 8 s and leaves the room once either side is gone.
internal suspend fun RtcFGService.watchCallConnected() {
    // The loop ends when the coroutine is cancelled or after leaving the room once.
    while (isActive) {
        if (remoteInRoom.get() &&
            localInRoom.get()
        ) {
            Log.v(
                "OKIM/CALL",
                "connection status normal"
            )
            delay(8000L)
        } else {
            Log.v(
                "OKIM/CALL",
                "connection status issue: c[${localInRoom.get()}] r[${remoteInRoom.get()}], exit room"
            )
            if (!remoteInRoom.get()) {
                toastResource(R.string.remote_user_disconnect)
            } else if (!localInRoom.get()) {
                toastResource(R.string.local_user_disconnect)
            }
            getMessage()
                .trackCallEventAsync("onCallHeartbeatDisconnect") {
                    // Remote is checked first, as in the log above, so "remote" is reported when
                    // both sides are gone.
                    it["reason"] = if (!remoteInRoom.get()) "remote" else "local"
                }
            exitRoom(RtcState.DISCONNECT)
            // Stops the loop so exitRoom runs only once.
            break
        }
    }
}
