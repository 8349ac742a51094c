/*
 * Wraps one Agora RtcEngine that is created only when it is first needed. enterRoom creates the
 * engine, binds local video and joins the channel. The remote view methods put renderer surfaces
 * into the CallView's containers, and exitRoom leaves the channel and drops the reference. Every
 * engine callback is posted to the main looper before it reaches the holder.
 */
package app.kit.im.feature.chat.call.rtc.engine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import app.acl.AppGlobals
import app.call.ui.CallView
import app.debug.DebugFlags
import app.im.domain.entity.Message
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

/**
 * The app's RTC engine: a call's room is an Agora channel named by the room id, joined with the
 * user's signature as token and the user id as RTC uid; the app id comes from the official config
 * (official.rtc.agora.app_id). Agora's events are handed to the [CallHolder] on the main thread.
 */
class AgoraCallEngine(private val context: Context, private val holder: CallHolder) : CallEngine {

    /**
     * Set by engine() and cleared by exitRoom, so the next call creates a new engine, and
     * onLeaveChannel can tell the left engine is no longer in use.
     */
    private var engine: RtcEngine? = null
    /**
     * The time of the current join. A join started at 1000 ms and confirmed at 1350 ms reports 350
     * to onJoin.
     */
    private var joinStartedAt = 0L
    private val main = Handler(Looper.getMainLooper())

    private val events = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            main.post { holder.onJoin(System.currentTimeMillis() - joinStartedAt) }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            main.post {
                // A user who enters the room is reported as having both audio and video at once;
                // this engine sends no separate media events.
                holder.onRemoteUserEnterRoom(uid.toString())
                holder.onRemoteAudioAvailable(uid.toString(), true)
                holder.onRemoteVideoAvailable(uid.toString(), true)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // Only Agora's dropped reason becomes REASON_DROPPED; any other reason counts as
            // REASON_QUIT.
            val leave = if (reason == RtcEngine.USER_OFFLINE_DROPPED) LeaveReason.REASON_DROPPED else LeaveReason.REASON_QUIT
            main.post { holder.onRemoteLeave(uid.toString(), leave) }
        }

        override fun onLeaveChannel(stats: RtcStats) {
            main.post {
                holder.onExitRoom(0)
                // exitRoom has already cleared the engine, so Agora's instance is destroyed once
                // the leave is confirmed. An engine created after that is kept.
                if (engine == null) RtcEngine.destroy()
            }
        }

        override fun onError(err: Int) {
            main.post { holder.onEngineError(err, null) }
        }
    }

    private fun engine(): RtcEngine? {
        engine?.let { return it }
        val appId = AppGlobals.officialConfig?.rtc?.agoraConf?.appId
        // Any exception from create goes to the holder as ERR_NOT_READY with its message. Null
        // makes the callers skip the join or view.
        return try {
            RtcEngine.create(context.applicationContext, appId, events).also { engine = it }
        } catch (e: Exception) {
            if (DebugFlags.error) Log.e("OKIM/CALL/AG", "rtc engine create failed", e)
            holder.onEngineError(RtcEngine.ERR_NOT_READY, e.message)
            null
        }
    }

    override fun enterRoom(join: CallEngine.Join, view: CallView?) {
        val e = engine() ?: return
        e.enableVideo()
        view?.let { bindLocalVideo(e, it) }
        joinStartedAt = System.currentTimeMillis()
        // The user id must fit in an Int, because toInt keeps only its low 32 bits as the uid.
        val code = e.joinChannel(join.userSig, join.roomId, null, join.userId.toInt())
        if (code < 0) {
            // A negative return is Agora's error code, so the sign is flipped: -17 reaches the
            // holder as 17.
            holder.onEngineError(-code, "join ${join.roomId} failed")
        }
    }

    private fun bindLocalVideo(e: RtcEngine, view: CallView) {
        val container = view.getOverlayContainer() ?: return
        val surface = RtcEngine.CreateRendererView(context)
        // Clearing the container first makes a second bind replace the surface instead of stacking
        // another one.
        container.removeAllViews()
        container.addView(surface, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Hidden mode fills and crops the surface. Uid 0 is the local user.
        e.setupLocalVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0))
    }

    override fun exitRoom(message: Message) {
        engine?.leaveChannel()
        // Cleared before the leave callback arrives, which lets onLeaveChannel destroy the engine.
        engine = null
    }

    override fun startRemoteView(userId: String, view: CallView?, videoEnabled: Boolean) {
        // Nothing happens when there is no engine, either because none was created or because the
        // room was already left.
        val e = engine ?: return
        // With video muted the remote video is not shown.
        if (!videoEnabled) return
        val container = view?.remoteVideoContainer() ?: return
        val surface = RtcEngine.CreateRendererView(context)
        container.removeAllViews()
        container.addView(surface, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A user id that is not numeric falls back to uid 0.
        e.setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, userId.toIntOrNull() ?: 0))
    }

    override fun stopRemoteView(userId: String) {
        // A null view detaches that uid's remote video.
        engine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, userId.toIntOrNull() ?: 0))
    }

    companion object {
        /** The factory the app installs in EngineProvider. */
        @JvmField
        val FACTORY = CallEngineFactory { context, holder -> AgoraCallEngine(context, holder) }
    }
}
